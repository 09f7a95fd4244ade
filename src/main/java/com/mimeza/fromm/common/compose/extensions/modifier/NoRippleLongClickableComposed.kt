package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Click and long click with no ripple, both through one remembered cutter, so either gesture
 * within 300ms of the last one is dropped.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.noRippleClickable(onClick: () -> Unit, onLongClick: () -> Unit): Modifier = composed {
    val multipleEventsCutter = remember { MultipleEventsCutterImpl() }
    combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onLongClick = { NoRippleLongClickCutter(multipleEventsCutter = multipleEventsCutter, onLongClick = onLongClick)() },
        onClick = { NoRippleLongClickCutterClick(multipleEventsCutter = multipleEventsCutter, onClick = onClick)() },
    )
}
