package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.ChatMessage2
import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Builds a mode-0 ChatRoomStateReducer from these fields for the reply screen.
 */
data class ChatRoomInitialize(
    val userLevel: ChatUserLevel,
    val messages: List<ChatMessage2>,
    val chatTheme: ChatTheme?,
    val chatRoomDetail: ChatRoomDetail,
    val showMentionOnboardingBadge: Boolean
) : StateTypeDispatcher(ChatRoomStateReducer(userLevel, messages, chatTheme, chatRoomDetail, showMentionOnboardingBadge), 1) {
    /**
     * Combines the same five properties the generated equals compares, so equal instances hash
     * alike. A null chatTheme adds 0.
     */
    override fun hashCode(): Int {
        var result = chatRoomDetail.hashCode()
        result = result * 31 + messages.hashCode()
        result = result * 31 + showMentionOnboardingBadge.hashCode()
        result = result * 31 + userLevel.hashCode()
        return result * 31 + (chatTheme?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Initialize(chatRoomDetail=$chatRoomDetail, messages=$messages, showMentionOnboardingBadge=$showMentionOnboardingBadge, userLevel=$userLevel, chatTheme=$chatTheme)"
}
