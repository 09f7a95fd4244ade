package com.mimeza.fromm.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A top bar with the down icon at its left and a text at its right. The text's click is passed on
 * unchanged; isRightTextEnabled only decides whether the text takes clicks.
 */
@Composable
fun DefaultTopBarWithLeftIconAndRightText(
    rightText: String,
    isRightTextEnabled: Boolean,
    iconColor: Color,
    onClickLeftIcon: () -> Unit,
    onClickRightText: () -> Unit,
) {
    Box(Modifier.fillMaxWidth().height(56.dp)) {
        IconButton(onClick = { DefaultTopBarLeftIconClick(onClickLeftIcon)() }, modifier = Modifier.align(Alignment.CenterStart)) {
            DefaultTopBarDownIconContent(iconColor)()
        }
        Text(
            text = rightText,
            color = if (isRightTextEnabled) iconColor else iconColor.copy(alpha = 0.32f),
            modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 16.dp)
                .clickable(enabled = isRightTextEnabled) { DefaultTopBarRightTextClick(onClickRightText)() },
        )
    }
}
