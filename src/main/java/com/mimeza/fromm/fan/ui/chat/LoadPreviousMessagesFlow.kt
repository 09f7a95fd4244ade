/*
 * Starts loading earlier messages by emitting a loading event and then collecting the chat
 * manager's flow for the room's star, ignoring emitted values.
 */
package com.mimeza.fromm.fan.ui.chat

import chatmodel.ChatRoomDetail
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

internal suspend fun ChatViewModel.loadPreviousMessagesFlow() {
    mutableSearchEvents.emit(SearchLoadingEvent(load = true))

    /**
     * 채팅 가져오기
     */
    val chatRoomDetail = (chatState.value as ChatRoomDetail)

    // onCompletion comes after catch, so the result step runs even after an error.
    chatManager.previousMessages(
        starId = chatRoomDetail.starId,
    )
        .catch { loadPreviousMessagesError(it) }
        .onCompletion { loadPreviousMessagesResult() }
        .collect()
}
