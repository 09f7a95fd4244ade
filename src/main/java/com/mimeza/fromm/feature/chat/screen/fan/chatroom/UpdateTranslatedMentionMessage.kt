/*
 * Wraps one translated mention message as a TranslatedMessageUpdater with code 2, and offers a
 * helper that copies a Mention with its translations set. Both the mention and its mentioned
 * message get single-entry maps keyed by the translated message's id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.Mention
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.TranslatedMessageUpdater

data class UpdateTranslatedMentionMessage(
        val translatedMentionMessage: TranslatedMessage
) : StateTypeDispatcher(
        type = TranslatedMessageUpdater(
                translatedMentionMessage,
                2
        )
) {
    /**
     * Unlike translateMessages in UpdateBatchTranslatedMessages, this helper never passes null to
     * withTranslated; the caller must supply a mention whose id matches, since messageId is never
     * compared.
     */
    companion object {
        // A missing mention translation is stored as an empty string.
        @JvmStatic
        fun translateMentionMessage(
                translatedMentionMessage: TranslatedMessage,
                mention: Mention
        ): Mention = mention.copy(
                translated = mapOf(
                        translatedMentionMessage.messageId to translatedMentionMessage.translated
                ),
                mentionedMessage = mention.mentionedMessage.withTranslated(
                        translated = mapOf(
                                translatedMentionMessage.messageId to
                                        (translatedMentionMessage.translatedMention ?: "")
                        )
                )
        )
    }
}
