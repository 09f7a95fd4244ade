/*
 * On lifecycle start, notifies the view model first and then launches at most one idle Lottie
 * animation in the given scope. The call returns without waiting for that animation to finish.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

import com.mimeza.fromm.feature.live.screen.playback.LifecycleStarted

internal suspend fun handleLifecycleStart(
    viewModel: PlaybackViewModel,
    animatables: List<LottieAnimatable>,
    scope: CoroutineScope,
    lottieComposition: LottieCompositionResult,
) {
    viewModel.onAction(LifecycleStarted)
    // 비재생 중인 첫 animatable을 재생 (index 0부터 탐색)
    for (i in animatables.indices) {
        if (!animatables[i].isPlaying) {
            scope.launch {
                playAnimatableAt(animatables, i, lottieComposition)
            }
            // If the list is empty or every animatable is already playing, nothing is launched.
            break
        }
    }
}
