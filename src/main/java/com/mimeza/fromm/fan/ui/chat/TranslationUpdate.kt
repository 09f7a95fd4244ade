/*
 * Asks the repository to switch translation on or off for the current star in the given language,
 * then hands each result to a TranslationCollector.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.domain.fanlegacy.usecase.UseCaseResultFlow
import kotlinx.coroutines.K_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatViewModel.updateTranslation(
    isTranslationEnabled: Boolean,
    translationLanguageCode: String
) {
    val translationFlow = updateNicknameUseCase.repository
        .updateTranslation(currentStarId, translationLanguageCode, isTranslationEnabled)
    // 7 selects the mapping applied to the repository flow
    UseCaseResultFlow(translationFlow, 7)
        .flowOn(K_2.b)
        .catch { handleError(it) }
        .collect(TranslationCollector(this, translationLanguageCode, isTranslationEnabled))
}
