package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.MessageCard


/**
 * Adds a page of replies after those shown (a reply already shown is kept once).
 */
data class AddReplies(val replies: List<MessageCard>) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(replies = (s.replies + replies).distinctBy { it.messageId }) }
}
