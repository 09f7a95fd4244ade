/*
 * Reads the star's room detail, then records the current time as the fan's last join on the chat
 * core; the cold flow does this at collection and emits one Unit.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

data class UpdateChatRoomLastJoinedParams(val starId: String)

/** Tells the chat server when the fan last left the star's room (the older chat's finish). */
class UpdateChatRoomLastJoinedUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatCoreRepository: ChatCoreRepository,
) {
    operator fun invoke(params: UpdateChatRoomLastJoinedParams): Flow<Unit> = flow {
        val room = chatRoomRepository.getChatRoomDetail(params.starId)
        // The key is the host's room id, and the time comes from Date() at collection, not at
        // invoke.
        chatCoreRepository.updateLastJoinedAt(room.hostChatRoomId, chatRoomRepository.getChatUser().id, Date(), true)
        emit(Unit)
    }
}
