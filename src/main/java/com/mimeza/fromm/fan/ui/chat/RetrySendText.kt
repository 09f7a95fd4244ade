package com.mimeza.fromm.fan.ui.chat

import chatlist.ChatListUpdate
import com.mimeza.fromm.fan.model.ChatMessage
import com.mimeza.fromm.fan.model.ChatSendTextItem

internal suspend fun ChatViewModel.retrySendText(
    item: ChatSendTextItem
) {
    val copied = item.copy(sendTextState = ChatMessage.SendTextState.SENDING)

    // The pending entry is keyed by code, while the list below is matched by id.
    pendingMessages[item.code] = copied

    val updated = ((messages.value as? ChatListUpdate)?.items?.toMutableList() ?: mutableListOf())

    val index = updated.indexOfLast { message ->
        message.id == item.id
    }

    // If the item is no longer listed, nothing is emitted, but the send still proceeds.
    if (index >= 0) {
        updated[index] = copied
        mutableMessages.emit(ChatListUpdate(items = updated))
    }

    sendText(message = copied)
}
