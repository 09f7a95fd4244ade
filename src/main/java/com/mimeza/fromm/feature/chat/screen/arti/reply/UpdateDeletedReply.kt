package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.UpdatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MessageUpdateReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Shares MessageUpdateReducer with UpdateReportedReply; only the reducer's second argument
 * differs.
 */
data class UpdateDeletedReply(val message: UpdatedMessage) : StateTypeDispatcher(
    state = MessageUpdateReducer(message, 1),
    1,
)
