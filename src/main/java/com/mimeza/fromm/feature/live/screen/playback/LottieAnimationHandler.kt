/*
 * Plays the composition once at triple speed on the animatable at index, suspending while it runs;
 * an out-of-range index throws IndexOutOfBoundsException.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

internal suspend fun playLottieAnimationAt(
    animatables: List<LottieAnimatable>,
    index: Int,
    lottieComposition: LottieCompositionResult,
) {
    animatables[index].animate(
        lottieComposition.value,
        iterations = 1,
        speed = 3.0f
    )
}
