/*
 * Shows a white sync icon on a translucent black circle, padded 8 dp, and spins it with
 * rotateForever.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own. Emits one icon that rotateForever turns once a second.
 */
@Composable
internal fun RotatingImage() {
    // Remembered, so recomposition keeps the current angle rather than restarting at 0f.
    val rotation = remember { Animatable(0f) }
    // Keyed on that one Animatable, the effect starts once and is cancelled when the image leaves
    // composition.
    LaunchedEffect(rotation) { rotateForever(rotation) }
    Icon(
        Icons.Rounded.Sync,
        null,
        Modifier.rotate(rotation.value).background(Color.Black.copy(alpha = .3f), CircleShape).padding(8.dp),
        tint = Color.White,
    )
}
