/*
 * Finishes a search jump once loadMessagesUntil completes: it clears isChatLoaded, reports any
 * error, finds the result again in the current list, and republishes it with query and pointer
 * before a focused scroll.
 */
package com.mimeza.fromm.fan.ui.chat

import chatevent.ScrollEvent
import chatstate.ChatMessagesWithPointerState
import com.mimeza.fromm.core.async.AsyncFlowUtils
import search.SearchResultItem

internal suspend fun ChatViewModel.handleSearchResultUpdate(
    currentItem: SearchResultItem,
    query: String,
    e: Throwable?,
) {
    isChatLoaded = false
    if (e != null) {
        handleError(e)
    }
    val state = messages.value as? ChatMessagesWithPointerState ?: return
    val messages = state.messages
    // Unlike applySearchResult, a message that is still missing is not checked here, so the
    // pointer may be negative.
    val selectedItemIndex = messages.indexOfMessage(currentItem.id)
    AsyncFlowUtils.emitValue(
        mutableMessages,
        ChatMessagesWithPointerState(
            query = query,
            pointer = selectedItemIndex,
            messages = chatMessageMapper.applySearchQuery(query, messages)
        )
    )
    _navEvents.emit(ScrollEvent(isSmooth = true, onFocused = true))
}
