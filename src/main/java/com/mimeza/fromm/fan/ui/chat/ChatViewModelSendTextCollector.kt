/*
 * After a successful text send, forwards the message to the chat manager under the current star
 * and logs it, but only while it is still pending.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.domain.fanlegacy.usecase.SendTextResult

internal suspend fun ChatViewModel.onSendTextSent(
  result: SendTextResult
) {
  if (pendingMessages[result.message.code] != null) {
    chatManager.send(viewModelScope, mapOf(currentStarId to listOf(result.message)), emptyMap())

    logSendMessageEvent()
  }
}
