/*
 * Stores the given message card as selectedMessage, overwriting any earlier selection; replies and
 * the other state fields stay unchanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.MessageCard


data class UpdateMentionedMessage(val mentionedMessage: MessageCard) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(selectedMessage = mentionedMessage) }
}
