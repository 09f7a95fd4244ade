/*
 * Suspends while collecting viewModel.effects and hands each ToastMessage effect to block in
 * order; a slow block delays later toasts.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

suspend fun collectErrorMessageEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (ToastMessage) -> Unit,
) {
    viewModel
        .effects
        .filterIsInstance<ToastMessage>()
        .collect { block(it) }
}
