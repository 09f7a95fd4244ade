/*
 * Declares message translation calls: a batch of messages, a single message by id, and a mention
 * message with extra sender and receiver text.
 */
package repository

import app.chat.model.TranslatedMessage

interface TranslationRepository {
    /**
     * One targetLanguage applies to every pair in the batch.
     */
    suspend fun batchTranslateMessages(
        messages: ArrayList<Pair<String, String>>,
        targetLanguage: String
    ): List<TranslatedMessage>

    suspend fun translateMessage(messageText: String, languageCode: String, messageId: String): TranslatedMessage

    suspend fun translateMentionMessage(
        messageId: String,
        message: String,
        additionalSenderText: String,
        additionalReceiverText: String,
        targetLanguage: String
    ): TranslatedMessage
}
