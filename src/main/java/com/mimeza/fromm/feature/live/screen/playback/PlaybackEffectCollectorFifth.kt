/*
 * Collects the view model's effects with an EffectCollector over block, wrapped in
 * ChatMessagesLoaded, and suspends while collection runs.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

internal suspend fun collectPlaybackEffectsFifth(viewModel: BaseViewModel<*, *, *>, block: suspend (Any?) -> Unit) {
    viewModel.effects.collect(ChatMessagesLoaded(EffectCollector(19, block)))
}
