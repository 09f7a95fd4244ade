/*
 * Suspends while collecting viewModel.effects and passes only AudioMessage effects to block, one
 * at a time; other effect types are skipped.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectAudioMessageEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (AudioMessage) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<AudioMessage>()
        .collect { block(it) }
}
