/*
 * Spins the angle RotatingImage uses; the call suspends until its coroutine is cancelled.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

internal suspend fun rotateForever(rotation: Animatable<Float, AnimationVector1D>) {
    // Each pass runs linearly to 360 over 1000 ms and then restarts from the start value, so
    // starting at 0f gives one full turn per second.
    rotation.animateTo(
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
    )
}
