/*
 * Wraps the caller's forbidden-word list in a result and emits it once as a cold flow.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetForbiddenWordsUseCase() {
    operator fun invoke(forbiddenList: List<String>): Flow<ForbiddenWordsResult> {
        return flow { emit(ForbiddenWordsResult(forbiddenList)) }
    }
}
