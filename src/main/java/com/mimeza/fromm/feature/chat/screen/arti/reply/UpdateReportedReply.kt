/*
 * Drops every reply whose messageId matches the reported message, using the same filter that
 * UpdateDeletedReply applies to deleted ones.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.MessageCard


data class UpdateReportedReply(val message: MessageCard) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(replies = s.replies.filterNot { it.messageId == message.messageId }) }
}
