/*
 * Closes each stored chat channel and removes each listener, clearing both maps. It then signs out
 * of the chat and fan Firebase apps and emits Unit once.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.data.fan.repository.FanWebSocketRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DisconnectChatUseCase @Inject constructor(
    private val fanWebSocketRepository: FanWebSocketRepository
) {
    operator fun invoke(): Flow<Unit> = flow {
        val chatChannels = fanWebSocketRepository.chatChannels
        chatChannels.values.forEach { it?.close() }
        // Safe calls skip null entries, and clearing leaves the maps empty for a later connection.
        chatChannels.clear()

        val chatListeners = fanWebSocketRepository.chatListeners
        chatListeners.values.forEach { it?.remove() }
        chatListeners.clear()

        Firebase.auth(fanWebSocketRepository.chatFirebaseApp()).signOut()
        Firebase.auth(fanWebSocketRepository.fanFirebaseApp()).signOut()

        emit(Unit)
    }
}
