/*
 * Turns a close callback into a composable lambda that draws DefaultIconButton with the close
 * drawable and calls the callback on each click.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mimeza.fromm.common.compose.DefaultIconButton
import com.mimeza.fromm.fan.R

internal class BestFriendScreenCloseButton(private val onClickClose: () -> kotlin.Unit) : @Composable () -> Unit {
    /**
     * painterResource is resolved during composition, not when this object is built.
     */
    @Composable
    override fun invoke(): Unit = DefaultIconButton(
        imageVector = painterResource(
            id = R.drawable.icons_close,
        ),
        onClick = { onClickClose() },
    )
}
