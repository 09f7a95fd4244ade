/*
 * Passes each chat list state to the fragment's list, together with the position of the message to
 * point at.
 */
package com.mimeza.fromm.fan.ui.chat.room

import chatstate.ChatListState
import chatstate.ChatListUpdate
import chatstate.ChatMessagesWithPointerState

internal class ChatListStateObserver(
    private val fragment: ChatRoomFragment,
) {

    fun onChatListState(state: ChatListState) {
        // A plain update passes -1. A pointer state passes the index of the message whose id
        // matches pointerMessageId, and indexOfFirst also yields -1 when no message matches.
        when (state) {
            is ChatListUpdate -> fragment.submitChatList(-1, state.messages)
            is ChatMessagesWithPointerState -> fragment.submitChatList(state.messages.indexOfFirst { it.id == state.pointerMessageId }, state.messages)
        }
    }
}
