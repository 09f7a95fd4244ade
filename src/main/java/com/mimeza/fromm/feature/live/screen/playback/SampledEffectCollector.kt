/*
 * Passes on only PlaybackSampledEffect values, sampled every periodMills; of several arriving
 * within one period, only the latest reaches the EffectCollector over block.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.sample

internal suspend fun collectSampledPlaybackEffects(viewModel: BaseViewModel<*, *, *>, periodMills: Long, block: suspend (Any?) -> Unit) {
    viewModel.effects.filterIsInstance<PlaybackSampledEffect>().sample(periodMills).collect(EffectCollector(19, block))
}
