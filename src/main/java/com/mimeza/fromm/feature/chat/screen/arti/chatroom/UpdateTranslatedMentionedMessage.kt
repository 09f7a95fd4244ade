/*
 * Dispatches a kind-0 MessageTranslationReducer when a mentioned message has been translated, and
 * offers a list helper that this reducer uses.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage
import app.chat.model.Mention
import app.chat.model.TranslatedMessage

data class UpdateTranslatedMentionedMessage(val messageId: String, val translatedMessage: TranslatedMessage)
    : StateTypeDispatcher(MessageTranslationReducer(translatedMessage, messageId))
{
    companion object {
        /**
         * Returns a new list in which only Mention items with the id get their mentioned message
         * rewritten by withTranslated; all other items are kept.
         */
        fun withTranslations(messageId: String, translated: Map<String, String>, messages: List<ChatMessage>) =
            messages.map {
                if (it.messageId == messageId && it is Mention) {
                    it.copy(
                        mentionedMessage = it.mentionedMessage.withTranslated(translated)
                    )
                } else it
            }
    }
}
