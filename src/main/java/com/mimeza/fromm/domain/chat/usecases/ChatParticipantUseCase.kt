package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.EmoticonPack
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class ChatRoomEmoticonsParam(val hostChatRoomId: String, val forceUpdate: Boolean)

/** The packs offered in a room, and the packs again each time they are read afresh from the server. */
data class ChatRoomEmoticonsResult(val emoticons: List<EmoticonPack>, val updates: Flow<List<EmoticonPack>>)

/** The emoticon packs of a room's artist (through the room's host service id). */
class ChatParticipantUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val emoticonRepository: EmoticonRepository,
) {
    suspend operator fun invoke(param: ChatRoomEmoticonsParam): ChatRoomEmoticonsResult {
        val serviceId = chatRoomRepository.getChatRoomDetail(param.hostChatRoomId).host.userId
        val packs = emoticonRepository.getAvailableEmoticonPacks(serviceId, param.forceUpdate)
        return ChatRoomEmoticonsResult(packs, flow { emit(emoticonRepository.getAvailableEmoticonPacks(serviceId, true)) })
    }
}
