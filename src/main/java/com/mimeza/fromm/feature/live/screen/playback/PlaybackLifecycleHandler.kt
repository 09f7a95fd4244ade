/*
 * Sends SignUpFailed, then launches in scope the first animatable not at its end and returns
 * without waiting. The break limits each call to one launch; if none qualify, only the send
 * happens.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun startLifecycleAnimations(
    viewModel: PlaybackActions,
    animatables: List<LottieAnimatable>,
    scope: CoroutineScope,
    lottieComposition: LottieCompositionResult,
) {
    viewModel.send(SignUpFailed)
    for (index in animatables.indices) {
        val animatable = animatables[index]
        if (!animatable.isAtEnd) {
            scope.launch {
                playLottieAnimationAt(animatables, index, lottieComposition)
            }
            break
        }
    }
}
