package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the cache through the use case's repository, then emits [Unit].
 */
@JvmSynthetic
suspend fun FlowCollector<Unit>.resume(useCase: ClearCacheUseCase) {
    useCase.repository.clearCache()
    // Emits only after clearCache returns. If it throws, nothing is emitted.
    return emit(Unit)
}
