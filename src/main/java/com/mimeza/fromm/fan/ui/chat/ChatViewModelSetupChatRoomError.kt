/*
 * Passes a chat room setup failure to the base view model's handleError.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

internal suspend fun BaseViewModel.onSetupChatRoomError(
  e: Throwable,
) {
  handleError(e)
}
