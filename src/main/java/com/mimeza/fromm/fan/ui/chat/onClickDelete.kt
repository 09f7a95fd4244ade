/*
 * Drops an unsent text from the pending messages and the shown list, then republishes the list and
 * its count.
 */
package com.mimeza.fromm.fan.ui.chat

import chatmodel.ChatSendTextItem
import chatstate.ChatListUpdate

internal suspend fun ChatViewModel.onClickDelete(item: ChatSendTextItem) {
    pendingMessages.remove(item.code)
    // Any state other than ChatListUpdate yields an empty list, so nothing is emitted.
    val messages =
        ((messages.value as? ChatListUpdate)?.messages?.toMutableList()) ?: mutableListOf()
    messages.firstOrNull { it.id == item.id }?.let {
        messages.remove(it)
        mutableMessages.emit(ChatListUpdate(messages))
        emitCount(messages)
    }
}
