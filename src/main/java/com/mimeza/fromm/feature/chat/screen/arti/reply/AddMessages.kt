/*
 * Reducer that adds messages to the reply draft's message list, either in front of or after the
 * messages already there.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.ChatMessage3


data class AddMessages(
    val messages: List<ChatMessage3>,
    val isPrepend: Boolean
) : Reducer {
    /**
     * With isPrepend true, adding [c] to [a, b] gives [c, a, b]; with false it gives [a, b, c].
     * Duplicates are kept. The cast throws if the state is not ArtiReplyState.
     */
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(replyDraft = s.replyDraft.copy(messages = if (isPrepend) messages + s.replyDraft.messages else s.replyDraft.messages + messages)) }

    override fun toString(): String = "AddArtiMessages(messages=$messages, isPrepend=$isPrepend)"
}
