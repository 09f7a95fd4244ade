/*
 * Shows an outgoing text before the server confirms it. Builds a SENDING item keyed by a random
 * UUID, records it in pendingMessages, appends it to the list, emits the list and its count, then
 * sends it.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.model.ChatMessage
import chatstate.ChatListUpdate
import chatmodel.ChatSendTextItem
import java.util.UUID

internal suspend fun ChatViewModel.sendChat(inputText: String) {
    // The same UUID serves as both id and code.
    val localMessageId = UUID.randomUUID().toString()
    ChatSendTextItem(
        id = localMessageId,
        historyId = chatState.value?.history?.lastOrNull()?.id.orEmpty(),
        // No date until the server has stored it.
        date = null,
        code = localMessageId,
        text = inputText,
        sendState = ChatMessage.SendTextState.SENDING,
    ).also { item ->
        pendingMessages[localMessageId] = item
    }.let { item ->
        val items = (messages.value as? ChatListUpdate)
            ?.messages
            ?.toMutableList()
            ?: mutableListOf()
        // If messages is not a ChatListUpdate, the emitted list holds only this item.
        items.add(item)
        mutableMessages.emit(ChatListUpdate(items))
        emitCount(items)
        sendText(item)
    }
}
