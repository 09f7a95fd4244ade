package com.mimeza.fromm.fan.ui.chat.room

import chatlist.ChatListState
import chatlist.ChatListUpdate
import chatlist.ChatMessagesWithPointerState

internal class ChatListStateObserver(
    private val fragment: ChatRoomFragment,
) {

    fun onChatListState(state: ChatListState) {
        // Plain updates pass -1 as the pointer; pointer states pass their own.
        when (state) {
            is ChatListUpdate -> fragment.submitChatList(-1, state.items)
            is ChatMessagesWithPointerState -> fragment.submitChatList(state.pointer, state.messages)
        }
    }
}
