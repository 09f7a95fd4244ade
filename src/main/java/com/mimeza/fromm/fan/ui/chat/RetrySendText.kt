/*
 * Retries a text send by storing a SENDING copy as pending, showing it in the list, then sending
 * it.
 */
package com.mimeza.fromm.fan.ui.chat

import chatstate.ChatListUpdate
import com.mimeza.fromm.fan.model.ChatMessage
import chatmodel.ChatSendTextItem

internal suspend fun ChatViewModel.retrySendText(
    item: ChatSendTextItem
) {
    val copied = item.copy(sendState = ChatMessage.SendTextState.SENDING)

    pendingMessages[item.code] = copied

    val updated = ((messages.value as? ChatListUpdate)?.messages?.toMutableList() ?: mutableListOf())

    val index = updated.indexOfLast { message ->
        message.id == item.id
    }

    // If no message has this id, the list is not re-emitted, but the copy is still sent.
    if (index >= 0) {
        updated[index] = copied
        mutableMessages.emit(ChatListUpdate(messages = updated))
    }

    sendText(message = copied)
}
