/*
 * Shows a blocking progress indicator: a dialog that neither back press nor an outside tap can
 * close, holding a sync icon that spins without end. Its dismiss callback does nothing, so the
 * dialog goes away only when the caller stops composing DefaultProgressDialog.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DefaultProgressDialog(modifier: Modifier = Modifier.wrapContentSize()) {
    // usePlatformDefaultWidth false lets the given modifier size the content, which by default
    // wraps to the icon; decorFitsSystemWindows false lets the window reach under the system bars.
    Dialog(
            onDismissRequest = {},
            properties =
                    DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false,
                            usePlatformDefaultWidth = false,
                            decorFitsSystemWindows = false,
                    )
    ) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            RotatingImage()
        }
    }
}

@Composable
private fun RotatingImage() {
    val rotation = remember { Animatable(0f) }

    // Keyed on the remembered Animatable, so it starts once each time the icon enters composition.
    // Each cycle turns from 0 to 360 degrees in 1000 ms at constant speed and then restarts at 0,
    // which looks seamless because 360 and 0 are the same angle.
    LaunchedEffect(rotation) {
        rotation.animateTo(
                targetValue = 360f,
                animationSpec =
                        infiniteRepeatable(
                                tween(1000, easing = LinearEasing),
                                repeatMode = RepeatMode.Restart
                        )
        )
    }

    // rotate comes first, so the circle and its padding turn with the icon; padding after
    // background leaves an 8 dp ring of tinted circle around the glyph.
    Icon(
            Icons.Rounded.Sync,
            null,
            Modifier.rotate(rotation.value)
                    .background(Color.Black.copy(alpha = .3f), CircleShape)
                    .padding(8.dp),
            tint = Color.White
    )
}
