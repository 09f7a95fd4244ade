/*
 * Passes every argument, in the same order, straight through to DefaultButton and adds no state or
 * logic. Colors stay Long values and backgroundAlpha may be null, exactly as DefaultButton
 * receives them.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.mimeza.fromm.common.compose.components.button.DefaultButton

@Composable
fun DefaultButtonRecomposed(text: String, modifier: Modifier, icon: Painter, textColor: Long, backgroundColor: Long, backgroundAlpha: Float?, iconColor: Long, isEnabled: Boolean, onClick: () -> Unit) {
    DefaultButton(
        text,
        modifier,
        icon,
        textColor,
        backgroundColor,
        backgroundAlpha,
        iconColor,
        isEnabled,
        onClick = onClick
    )
}
