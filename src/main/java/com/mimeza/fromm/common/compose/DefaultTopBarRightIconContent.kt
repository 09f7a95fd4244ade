/*
 * Draws a caller-supplied painter as a 24 by 24 dp icon in the given tint, as the content of
 * DefaultTopBarWithRightIcon's IconButton.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class DefaultTopBarRightIconContent(
    private val icon: Painter,
    private val iconColor: Color,
) {

    @Composable
    operator fun invoke() {
        // The empty description gives the icon no spoken label.
        Icon(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(24.dp, 24.dp),
            tint = iconColor,
        )
    }
}
