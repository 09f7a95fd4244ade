package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.MentionedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MentionedMessageReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Wraps the mentioned message in a MentionedMessageReducer built once at construction.
 */
data class UpdateMentionedMessage(val mentionedMessage: MentionedMessage) : StateTypeDispatcher(
    state = MentionedMessageReducer(mentionedMessage, 1),
    1,
)
