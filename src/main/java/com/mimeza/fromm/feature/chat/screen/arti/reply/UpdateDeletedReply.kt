/*
 * Removes every reply that has the deleted message's messageId; if nothing matches, replies stay
 * equal. The state must be an ArtiReplyState or the cast throws.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.MessageCard


data class UpdateDeletedReply(val message: MessageCard) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(replies = s.replies.filterNot { it.messageId == message.messageId }) }
}
