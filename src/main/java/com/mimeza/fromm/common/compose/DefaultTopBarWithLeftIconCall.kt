package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Captures the arguments so DefaultTopBarWithLeftIcon can be emitted later, passing all three
 * through unchanged.
 */
internal class DefaultTopBarWithLeftIconCall(
    private val icon: Painter,
    private val iconColor: Color,
    private val onIconClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        DefaultTopBarWithLeftIcon(
            icon = icon,
            iconColor = iconColor,
            onIconClick = onIconClick,
        )
    }
}
