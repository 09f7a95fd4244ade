package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Clickable that drops a click within 300ms of the last one. A null indication or interaction
 * source is filled from the composition; a caller-supplied one is used as is.
 */
fun Modifier.singleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val multipleEventsCutter = remember { MultipleEventsCutterImpl() }
    val resolvedIndication = indication ?: LocalIndication.current
    val resolvedInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    Modifier.clickable(
        resolvedInteractionSource, resolvedIndication, enabled, onClickLabel, role,
        onClick = { SingleClickCutter(multipleEventsCutter, onClick)() },
    )
}
