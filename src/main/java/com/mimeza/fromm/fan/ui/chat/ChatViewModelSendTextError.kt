/*
 * Marks a failed outgoing text as errored in the pending map, swaps that copy into the shown list
 * and re-emits the list.
 */
package com.mimeza.fromm.fan.ui.chat

import chatmodel.ChatItem
import chatmodel.ChatSendTextItem
import chatstate.ChatListUpdate
import com.mimeza.fromm.fan.model.ChatMessage.SendTextState

internal suspend fun ChatViewModel.onSendTextError(
  sendMessage: ChatSendTextItem
) {
  val errorMessage = sendMessage.copy(sendState = SendTextState.ERROR)
  pendingMessages[sendMessage.code] = errorMessage

  val messages = (messages.value as? ChatListUpdate)?.messages?.toMutableList() ?: mutableListOf<ChatItem>()
  // Searches from the end because pending texts sit after the history items; if no item matches,
  // only the pending map is updated.
  val index = messages.indexOfLast { it.id == sendMessage.code }
  if (index >= 0) messages[index] = errorMessage

  mutableMessages.emit(ChatListUpdate(messages))
}
