/*
 * Translates a message through chatTranslationRepository and emits a TranslationModel with the
 * message id, the requested language code and the translated text. The two translation failure
 * kinds are rethrown as ApiException with codes 7001 and 7000, and any other exception passes
 * through unchanged.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.TranslationModel
import com.mimeza.fromm.domain.chat.exceptions.TranslationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRepositoryImpl.translateMessage(
    originalText: String,
    languageCode: String,
    messageId: String,
): Flow<TranslationModel> = flow {
    try {
        val translationResult = chatTranslationRepository.translate(
            originalText,
            languageCode,
            messageId
        )

        // The requested code is reported, not any code taken from the result.
        val actualLanguageCode = languageCode
        val translatedContent = translationResult.translatedText

        emit(TranslationModel(messageId, actualLanguageCode, translatedContent))
    } catch (e: TranslationException.NotSupportLanguage) {
        // A null message falls back to fixed text.
        throw ApiException(7001, e.message ?: "Not support language")
    } catch (e: TranslationException.TranslationFail) {
        throw ApiException(7000, e.message ?: "Translation failed")
    }
}
