/*
 * Action whose reducer fills chatUser, chatRoomDetail, recentMessages and chatTheme from one
 * loaded snapshot, copying the rest of the state unchanged; a null chatTheme is stored as null.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatRoomDetail
import app.chat.model.ChatUser
import app.chat.model.ChatMessage
import app.theme.ChatTheme

/**
 * Dispatched when chat loads its initial snapshot.
 */
public data class InitializeAction(
    val chatRoomDetail: ChatRoomDetail,
    val chatUser: ChatUser,
    val recentMessages: ArrayList<ChatMessage>,
    val chatTheme: ChatTheme?,
) : StateTypeDispatcher(
    { state ->
        state.copy(
            chatUser = chatUser,
            chatRoomDetail = chatRoomDetail,
            recentMessages = recentMessages,
            chatTheme = chatTheme,
        )
    },
    0,
) {
    // Prints the payload under the name Initialize, without the Action suffix.
    override fun toString(): String =
        "Initialize(chatRoomDetail=$chatRoomDetail, chatUser=$chatUser, recentMessages=$recentMessages, chatTheme=$chatTheme)"
}
