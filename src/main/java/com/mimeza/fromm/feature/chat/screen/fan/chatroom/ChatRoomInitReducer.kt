/*
 * Reducer that writes a fan chat room's startup data into FanChatRoomState in one copy, leaving
 * every other state field unchanged. A null font size falls back to FontSize.LARGE and a null
 * remaining message count falls back to 0; all other values are stored as given.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.FontSize

class ChatRoomInitReducer(
    val fontSize: FontSize?,
    val remainMessageCount: Int?,
    val userId: String,
    val recentMessages: ArrayList<ChatMessage>,
    val chatTheme: ChatTheme?,
    val chatRoomDetail: ChatRoomDetail,
    val showNotice: Boolean
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // Any other state type fails here with a ClassCastException.
        val currentState = state as FanChatRoomState

        return currentState.copy(
            fontSize = fontSize ?: FontSize.LARGE,
            remainMessageCount = remainMessageCount ?: 0,
            userId = userId,
            recentMessages = recentMessages,
            chatTheme = chatTheme,
            chatRoomDetail = chatRoomDetail,
            showNotice = showNotice
        )
    }
}
