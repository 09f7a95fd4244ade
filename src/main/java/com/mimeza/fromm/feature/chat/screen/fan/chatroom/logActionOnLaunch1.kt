/*
 * Hands one MviAction to viewModel.logAction and does nothing beyond that call.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

suspend fun logActionOnLaunch1(
    viewModel: BaseViewModel<*, *, *>,
    action: MviAction,
) {
    viewModel.logAction(action)
}
