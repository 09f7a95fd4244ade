/*
 * Plays the Lottie animatable at the given index exactly once at three times normal speed, using
 * the composition value the result holds at call time; an index outside the list throws.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

internal suspend fun playAnimatableAt(
    animatables: List<LottieAnimatable>,
    index: Int,
    lottieComposition: LottieCompositionResult,
) {
    animatables[index].animate(
        composition = lottieComposition.value,
        iterations = 1,
        speed = 3f
    )
}
