/*
 * Moves the chat to the current search result: if its message is already in the list, it publishes
 * the list with the query and pointer and asks for a focused smooth scroll; otherwise it loads
 * more messages and lets handleSearchResultUpdate finish the jump.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import chatevent.ScrollEvent
import chatmodel.ChatItem
import chatmodel.ChatRoomDetail
import chatstate.ChatListState
import chatstate.ChatMessagesWithPointerState
import com.mimeza.fromm.core.async.AsyncFlowUtils

private suspend fun ChatViewModel.applySearchResult(query: String) {
    val messages = (messages.value as ChatListState).messages
    if (messages.isEmpty()) {
        return
    }
    // Returns quietly when currentIndex is outside results, such as -1 with an empty list after
    // initializeSearchState.
    val currentItem =
        searchNavigationState.results.getOrNull(searchNavigationState.currentIndex) ?: return
    val selectedItemIndex = messages.indexOfMessage(currentItem.id)
    if (selectedItemIndex < 0) {
        // The result isn't loaded yet: load older messages first, then apply it.
        val starId = (chatState.value as ChatRoomDetail).starId
        // The date of the list's last item and the result's messageId are the bounds handed to
        // loadMessagesUntil.
        val date = (messages.last() as ChatItem).date
        chatManager.loadMessagesUntil(
            scope = viewModelScope,
            starId = starId,
            date = date,
            messageId = currentItem.messageId,
            onAfterLoading = { _searchEvents.emit(CancelLoading) }
        ) { e -> handleSearchResultUpdate(currentItem, query, e) }
        return
    }
    // The whole list goes through applySearchQuery with the query, and pointer holds the index
    // found above.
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
