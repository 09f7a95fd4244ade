package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A top bar with one icon at its right, passing all three arguments through unchanged to the icon
 * and its click.
 */
@Composable
fun DefaultTopBarWithRightIcon(
    icon: Painter,
    iconColor: Color,
    onIconClick: () -> Unit,
) {
    Box(Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.CenterEnd) {
        IconButton(onClick = onIconClick) {
            DefaultTopBarRightIconContent(icon, iconColor)()
        }
    }
}
