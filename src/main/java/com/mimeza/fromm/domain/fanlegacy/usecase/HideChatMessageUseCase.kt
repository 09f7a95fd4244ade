/*
 * Hides one chat message through the repository's remote source and signals completion by emitting
 * Unit once.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.ChatRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HideChatMessageUseCase(
    private val chatRepository: ChatRepository
) {
    operator fun invoke(args: HideChatMessageParams): Flow<Unit> = flow {
        chatRepository.remote.hiddenChat(args.chatId, args.messageId)
        // Emitted only after the remote call returns; if that call throws, the error reaches the
        // collector and nothing is emitted.
        emit(Unit)
    }
}
