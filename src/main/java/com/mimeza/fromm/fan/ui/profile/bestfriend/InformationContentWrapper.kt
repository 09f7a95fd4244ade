/*
 * Captures a modifier and a friend so InformationContent can be supplied as a parameterless
 * composable lambda.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.Friend

internal class InformationContentWrapper(
    private val modifier: Modifier,
    private val friend: Friend,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = InformationContent(
        modifier = modifier,
        friend = friend,
    )
}
