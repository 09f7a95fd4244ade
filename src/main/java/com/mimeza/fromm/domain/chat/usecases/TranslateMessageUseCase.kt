/*
 * Produces a translation for one chat message and writes the translated text back to the stored
 * message. Blank text skips the translation repository. A TranslationException falls back to the
 * original text. In both of these cases translatedAt is null. The stored message is updated before
 * the result is returned.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.common.exceptions.TranslationException
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import repository.TranslationRepository

internal class TranslateMessageUseCase(
    private val translationRepository: TranslationRepository,
    private val chatMessageRepository: ChatMessageRepository
) {
    suspend operator fun invoke(param: TranslateMessageParam): TranslateMessageResult {
        val txt = param.text
        val translatedMessage = when {
            // Blank input, e.g. "  ", is returned unchanged without calling the translation
            // repository.
            txt.isBlank() -> TranslatedMessage(
                messageId = param.messageId,
                languageCode = param.languageCode,
                translatedText = txt,
                translatedAt = null
            )
            else ->
                try {
                    translationRepository.translateMessage(
                        messageText = param.text,
                        languageCode = param.languageCode,
                        messageId = param.messageId
                    )
                } catch (e: TranslationException) {
                    // Other exception types propagate and skip the stored-message update below.
                    TranslatedMessage(
                        messageId = param.messageId,
                        languageCode = param.languageCode,
                        translatedText = txt,
                        translatedAt = null
                    )
                }
        }

        // This also runs for fallback results, so the stored message may receive the untranslated
        // text.
        chatMessageRepository.updateTranslatedChatMessage(
            chatRoomId = param.hostChatRoomId,
            messageId = param.messageId,
            translatedMessage = translatedMessage.translatedText
        )

        return TranslateMessageResult(
            translated = translatedMessage
        )
    }
}
