package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.handler.ChatRequestHandler
import com.mimeza.fromm.fan.model.ChatMessage
import state.ChatListUpdate
import chatmodel.ChatSendTextItem
import java.util.Date
import java.util.UUID

internal suspend fun ChatViewModel.sendChat(inputText: String) {
    // One random id is both the message id and the request id, and it keys pendingMessages.
    val localMessageId = UUID.randomUUID().toString()
    ChatSendTextItem(
        messageId = localMessageId,
        nextKey = "",
        context = (this.appThemeHandler as ChatRequestHandler).requestContext(),
        text = inputText,
        orderDateTime = Date(),
        requestId = localMessageId,
        sendState = ChatMessage.SendTextState.SENDING,
        starId = chatState.value.starId,
        null,
    ).also { item ->
        pendingMessages[localMessageId] = item
    }.let { item ->
        val items = (messages.value as? ChatListUpdate)
            ?.items
            ?.toMutableList()
            ?: mutableListOf()
        items.add(item)
        mutableMessages.emit(ChatListUpdate(items))
        // The count includes the new item and is emitted before sending.
        emitCount(items)
        sendText(item)
    }
}
