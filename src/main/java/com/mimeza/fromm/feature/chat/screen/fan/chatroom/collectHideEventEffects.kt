/*
 * Suspends while collecting viewModel.effects and hands only HideEvent effects to block, one at a
 * time, in arrival order.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectHideEventEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (HideEvent) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<HideEvent>()
        .collect { block(it) }
}
