/*
 * Clears search navigation and publishes the given messages with no query and pointer -1, so
 * applySearchResult finds no current result.
 */
package com.mimeza.fromm.fan.ui.chat

import chatmodel.ChatItem
import chatstate.ChatMessagesWithPointerState
import com.mimeza.fromm.core.async.AsyncFlowUtils

private suspend fun ChatViewModel.initializeSearchState(
    chatMessages: List<ChatItem>
) {
    searchNavigationState.currentIndex = -1
    searchNavigationState.results = emptyList()
    AsyncFlowUtils.emitValue(
        mutableMessages,
        ChatMessagesWithPointerState(
            query = null,
            pointer = -1,
            messages = chatMessages
        )
    )
}
