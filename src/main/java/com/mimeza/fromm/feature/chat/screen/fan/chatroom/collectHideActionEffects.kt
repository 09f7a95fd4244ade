/*
 * Suspends while collecting viewModel.effects and hands only HideAction effects to block; each
 * block call finishes before the next effect.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectHideActionEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (HideAction) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<HideAction>()
        .collect { block(it) }
}
