/*
 * Leaves search mode by rebuilding the plain message list from the pointer state's messages,
 * emitting it, and then announcing that search closed.
 */
package com.mimeza.fromm.fan.ui.chat

import event.SearchClosedEvent
import state.ChatListUpdate
import state.ChatMessagesWithPointerState
import com.mimeza.fromm.core.async.emitSafely

internal suspend fun ChatViewModel.searchCloseButtonClicked() {
    // Without a pointer state there is nothing to close, so neither the list nor the event is
    // emitted.
    val messageState = messages.value as? ChatMessagesWithPointerState ?: return

    chatMessageMapper.toChatMessages(null, messageState.messages)
        .let { items ->
            ChatListUpdate(items)
        }.let { state ->
            mutableMessages.emitSafely(state)
        }

    mutableNavEvents.emit(
        SearchClosedEvent(chatState.value.enabled)
    )
}
