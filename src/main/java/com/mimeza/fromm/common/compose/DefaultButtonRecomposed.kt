package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icon.IconImage

@Composable
fun DefaultButtonRecomposed(text: String, modifier: Modifier, icon: IconImage, textColor: Long, backgroundColor: Long, backgroundAlpha: Float?, iconColor: Long, isEnabled: Boolean, onClick: () -> Unit) {
    // Forwards every argument to DefaultButton in the same order; backgroundAlpha may be null.
    DefaultButton(
        text,
        modifier,
        icon,
        textColor,
        backgroundColor,
        backgroundAlpha,
        iconColor,
        isEnabled,
        onClick
    )
}
