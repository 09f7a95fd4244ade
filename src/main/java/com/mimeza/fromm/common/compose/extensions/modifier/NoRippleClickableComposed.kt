package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable with no ripple. The cutter is remembered, so recompositions reuse it and a click within
 * 300ms of the last one is dropped.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val multipleEventsCutter = remember { MultipleEventsCutterImpl() }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { NoRippleClickCutter(multipleEventsCutter = multipleEventsCutter, onClick = onClick)() },
    )
}
