/*
 * Holds a modifier, a friend and a renewal callback taking a Boolean, and renders InfoScreen with
 * them when invoked.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.Friend

internal class InfoScreenContent(
    private val modifier: Modifier,
    private val friend: Friend,
    private val onClickAutoRenewal: (Boolean) -> kotlin.Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = InfoScreen(
        modifier = modifier,
        friend = friend,
        onClickAutoRenewal = onClickAutoRenewal,
    )
}
