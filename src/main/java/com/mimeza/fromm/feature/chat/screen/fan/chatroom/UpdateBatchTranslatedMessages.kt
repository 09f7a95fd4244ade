/*
 * Wraps a list of translated messages as a dispatcher type built by x_2 with code 15, and offers a
 * helper that merges translations into chat messages. The helper maps each chat message in order,
 * looking it up by messageId, so the output has the same size and order as the input.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage
import app.chat.model.Mention
import app.chat.model.Text
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateBatchTranslatedMessages(
        val translatedMessages: List<TranslatedMessage>,
) : StateTypeDispatcher(
        type = x_2(15, translatedMessages)
) {
    companion object {
        // Applies the translation found for each message id to text and mention messages; others stay unchanged.
        @JvmStatic
        fun translateMessages(
                translatedMessages: LinkedHashMap<String, TranslatedMessage>,
                chatMessages: List<ChatMessage>
        ): List<ChatMessage> = chatMessages.map { chatMessage ->
            val translatedMessage = translatedMessages[chatMessage.messageId]

            // Messages with no entry are returned as the same instance, and so is every message
            // when the map is empty.
            if (translatedMessage == null) {
                chatMessage
            } else {
                val messageUuid = translatedMessage.messageId
                // Example: an entry with messageId "a" and translated "hi" yields the map {"a" to
                // "hi"}.
                val translated = mapOf(messageUuid to translatedMessage.translated)

                // For a Mention, a null translatedMention passes null to the mentioned message's
                // withTranslated.
                when (chatMessage) {
                    is Text -> {
                        chatMessage.withTranslated(translated)
                    }

                    is Mention -> chatMessage.copy(
                            translated = translated,
                            mentionedMessage = chatMessage.mentionedMessage.withTranslated(
                                    translated = translatedMessage.translatedMention
                                            ?.let { mapOf(messageUuid to it) }
                            )
                    )

                    else -> chatMessage
                }
            }
        }
    }
}
