/*
 * Action that carries the fan chat room's startup data and gives its StateTypeDispatcher
 * superclass a ChatRoomInitReducer built from the same seven values, so dispatching it applies
 * them to the state.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class InitializeAction(
    val fontSize: FontSize?,
    val remainMessageCount: Int?,
    val userId: String,
    val recentMessages: ArrayList<ChatMessage>,
    val chatTheme: ChatTheme?,
    val chatRoomDetail: ChatRoomDetail,
    val showNotice: Boolean
)
    : StateTypeDispatcher(ChatRoomInitReducer(fontSize, remainMessageCount, userId, recentMessages, chatTheme, chatRoomDetail, showNotice)) {
    /**
     * Replaces the data-class default so the action prints as Initialize(...), with the fields in
     * a fixed order of its own.
     */
    override fun toString(): String =
        "Initialize(chatRoomDetail=$chatRoomDetail, fontSize=$fontSize, chatTheme=$chatTheme, recentMessages=$recentMessages, remainMessageCount=$remainMessageCount, showNotice=$showNotice, userId=$userId)"
}
