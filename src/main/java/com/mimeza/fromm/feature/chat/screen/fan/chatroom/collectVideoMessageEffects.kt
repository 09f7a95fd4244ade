/*
 * Suspends while collecting viewModel.effects and passes only VideoMessage effects to block; other
 * effect types are skipped.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectVideoMessageEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (VideoMessage) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<VideoMessage>()
        .collect { block(it) }
}
