/*
 * Asks the chat core repository to disconnect, and returns what that call returns.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository

/** Closes the chat connection. */
class DisconnectChatUseCase(
    private val chatCoreRepository: ChatCoreRepository,
) {
    operator fun invoke() = chatCoreRepository.disconnect()
}
