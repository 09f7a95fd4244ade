/*
 * Bundles a modifier, friend and goodbye callback so GoodbyeScreen can be passed as a no-argument
 * composable lambda.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.Friend

internal class GoodbyeScreenContent(
    private val modifier: Modifier,
    private val friend: Friend,
    private val onClickGoodbye: (Long) -> kotlin.Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = GoodbyeScreen(
        modifier = modifier,
        friend = friend,
        onClickGoodbye = onClickGoodbye,
    )
}
