package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Stores a message's translation in the local database, then emits it as a single-entry map from
 * language code to translated text.
 */
internal fun ChatRepositoryImpl.updateTranslatedChatMessage(
    messageId: String,
    languageCode: String,
    translatedText: String,
): Flow<Map<String, String>> = flow {
    chatDao.updateChatTranslation(
        messageId,
        languageCode,
        translatedText,
    )

    emit(mapOf(languageCode to translatedText))
}
