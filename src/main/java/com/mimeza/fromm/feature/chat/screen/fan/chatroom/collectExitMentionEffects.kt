/*
 * Suspends while collecting viewModel.effects and hands only ExitMention effects to block, one at
 * a time, in arrival order.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectExitMentionEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (ExitMention) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<ExitMention>()
        .collect { block(it) }
}
