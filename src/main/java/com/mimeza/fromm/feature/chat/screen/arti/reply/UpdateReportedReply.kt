package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.UpdatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MessageUpdateReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Same reducer type as UpdateDeletedReply, but passes 2 where that one passes 1.
 */
data class UpdateReportedReply(val message: UpdatedMessage) : StateTypeDispatcher(
    state = MessageUpdateReducer(message, 2),
    1,
)
