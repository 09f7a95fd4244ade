/*
 * Passes a model's translated text for one message and language to the chat repository's
 * updateTranslation and forwards each value of the returned flow to the collector until it
 * completes.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.TranslationModel
import com.mimeza.fromm.data.fan.repository.ChatRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun collectTranslatedMessage(
    collector: FlowCollector<Unit>,
    chatRepository: ChatRepository,
    messageId: String,
    languageCode: String,
    model: TranslationModel,
) {
    collector.emitAll(chatRepository.updateTranslation(messageId, languageCode, model.translatedText))
}
