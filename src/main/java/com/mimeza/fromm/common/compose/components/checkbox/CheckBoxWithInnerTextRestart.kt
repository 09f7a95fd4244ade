package com.mimeza.fromm.common.compose.components.checkbox

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A box with its text inside; a checked box takes the highlight colour for its border and text.
 */
@Composable
fun CheckBoxWithInnerText(text: String, isChecked: Boolean, onClick: () -> Unit) {
    val colors = LocalFrommColors.current
    val color = if (isChecked) colors.highlight else colors.optionText
    Text(
        text, color = color,
        modifier = Modifier.border(1.dp, color, RoundedCornerShape(8.dp))
            .clickable(onClick = CheckBoxWithInnerTextOnClick(onClick)).padding(12.dp),
    )
}
