package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.fan.manager.ChatManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Saves all of the star's room's previous messages on this device (the older chat's settings)
 * through the chat manager's restore, and emits whether they all are now saved; the room's list
 * then reads its newest messages again.
 */
class PreviousMessageUseCase(
    private val chatManager: ChatManager,
) {
    operator fun invoke(starId: String): Flow<Boolean> = flow {
        val saved = try {
            chatManager.previousMessages(starId).first() == ChatRoomEffect.Successful
        } catch (e: IOException) {
            false
        }
        if (saved) chatManager.loadMessages(starId)
        emit(saved)
    }
}
