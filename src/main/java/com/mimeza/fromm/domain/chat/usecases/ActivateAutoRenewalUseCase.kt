/*
 * Forwards a request to switch on auto-renewal for one chat room straight to the chat room
 * repository.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

internal class ActivateAutoRenewalUseCase(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(param: ActivateAutoRenewalParam) {
        chatRoomRepository.activateAutoRenewal(param.chatRoomId)
    }
}
