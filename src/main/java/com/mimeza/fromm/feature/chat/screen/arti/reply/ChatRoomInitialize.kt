/*
 * Reducer that fills the reply screen state in one step when it opens. It puts in the room detail,
 * the user level, the theme and the badge flag, and builds a fresh reply draft from the mention
 * message and its messages.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.ChatMessage3

import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import com.mimeza.fromm.core.model.chat.ChatUserLevel

/**
 * Sets up the reply screen: the room, the user level, the artist messages and the one whose replies show.
 */
data class ChatRoomInitialize(
    val userLevel: ChatUserLevel,
    val messages: List<ChatMessage3>,
    val chatTheme: ChatTheme?,
    val chatRoomDetail: ChatRoomDetail,
    val showMentionOnboardingBadge: Boolean,
    val mentionMessage: ChatMessage3,
) : Reducer {
    /**
     * The draft is replaced with a new ReplyDraft, so any messages an earlier draft held are
     * dropped. Fields that are not named in the copy keep their values from s.
     */
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s ->
        s.copy(chatRoomDetail = chatRoomDetail, userLevel = userLevel, replyDraft = ReplyDraft(mentionMessage, messages, true), chatTheme = chatTheme, showMentionOnboardingBadge = showMentionOnboardingBadge)
    }

    /**
     * The hash combines room detail, messages, badge, level and theme in that order, each step
     * multiplied by 31. A null theme adds 0. mentionMessage is not part of the hash.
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
