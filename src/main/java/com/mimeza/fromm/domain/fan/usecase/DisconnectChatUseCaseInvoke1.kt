package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.TranslationRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes every open chat channel and removes every listener registration held by the
 * repository, then emits [Unit].
 */
@JvmSynthetic
suspend fun FlowCollector<Unit>.resume(useCase: DisconnectChatUseCase) {
    val repo = useCase.repository as TranslationRepository
    // Null entries are skipped.
    repo.chatChannels.values.forEach { channel -> channel?.close() }
    // Each map is cleared only after all its entries are closed or removed.
    repo.chatChannels.clear()
    repo.chatListeners.values.forEach { registration -> registration?.remove() }
    repo.chatListeners.clear()
    emit(Unit)
}
