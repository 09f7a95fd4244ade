/*
 * Translates a request's messages into its language through the translation repository in one
 * batch call, then wraps the returned list in TranslatedMessagesResult.
 */
package com.mimeza.fromm.domain.chat.usecases

import repository.TranslationRepository

class BatchTranslateMessagesUseCase(
    private val translationRepository: TranslationRepository,
) {
    suspend operator fun invoke(param: OngoingRequest): TranslatedMessagesResult {
        val translatedMessages = translationRepository
            .batchTranslateMessages(param.messages, param.language)
        return TranslatedMessagesResult(translatedMessages)
    }
}
