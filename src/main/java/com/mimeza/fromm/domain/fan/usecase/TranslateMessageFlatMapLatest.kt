/*
 * Passes every value from the repository's save flow for one translated message's text, keyed by
 * message id and language code, to the calling collector.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.TranslationModel
import com.mimeza.fromm.data.fan.repository.TranslationRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// 번역 결과를 메시지 id, 언어 코드와 함께 저장하는 흐름으로 전환
internal suspend fun FlowCollector<Any?>.translateMessageFlatMapLatest(
    translationRepository: TranslationRepository,
    it: TranslationModel,
    messageId: String,
    languageCode: String
) {
    // Suspends until the save flow completes, and any error it throws reaches the caller.
    emitAll(translationRepository.translationSave(messageId, languageCode, it.translatedText))
}
