/*
 * Draws a fixed 20dp round check mark whose look depends only on isChecked and the theme colours.
 */
package com.mimeza.fromm.common.compose.components.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A circle, filled with the highlight colour when checked and only outlined otherwise.
 */
@Composable
fun CircleCheckItem(modifier: Modifier = Modifier, isChecked: Boolean) {
    val colors = LocalFrommColors.current
    // When checked, the border and fill share the highlight colour, giving a solid disc; when
    // unchecked, the fill is transparent, so only the iconTint ring shows.
    Box(
        modifier.size(20.dp).border(1.dp, if (isChecked) colors.highlight else colors.iconTint, CircleShape)
            .background(if (isChecked) colors.highlight else Color.Transparent, CircleShape)
    )
}
