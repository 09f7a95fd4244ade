/*
 * Adds a translation to each Text2 reply whose messageId matches: the pair of languageCode and
 * translatedText joins its translated entries, with null treated as empty. Other replies pass
 * through unchanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.Text2

import app.chat.model.TranslatedMessage

data class UpdateTranslatedReply(val translatedMessage: TranslatedMessage) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(replies = s.replies.map { if (it is Text2 && it.messageId == translatedMessage.messageId) Text2.withTranslated(it, it.translated.orEmpty() + (translatedMessage.languageCode to translatedMessage.translatedText)) else it }) }
}
