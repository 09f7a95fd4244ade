package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import dto.ChatRoomDto
import mapper.ChatRoomDtoMapper

// Pairs each chat room with the last chat stored for the same star.
internal fun GetChatRoomsUseCase.combineChatRooms(
    chatRooms: List<ChatRoomModel>,
    lastChats: List<ChatRoomEntity>,
): List<ChatRoomDto> {
    // Duplicate starIds keep the last entry in the list.
    val lastChatsByStarId: Map<String, ChatRoomEntity> =
        lastChats.associateBy { it.starId }
    return chatRooms.map {
        // Rooms with no stored chat get a null lastChat.
        ChatRoomDtoMapper.toChatRoomDto(chatRoomModel = it, lastChat = lastChatsByStarId[it.starId])
    }
}
