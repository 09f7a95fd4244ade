/*
 * Emits the given forbidden-word list once, wrapped in ForbiddenWordsFlow.
 */
package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ForbiddenWordsFlow>.collectForbiddenWords(
    forbiddenList: List<String>,
) {
    emit(ForbiddenWordsFlow(forbiddenList))
}
