/*
 * Maps a chat room model and its last stored chat into a DTO, then wraps it in
 * ChatRoomDetailResult.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import mapper.ChatRoomDtoMapper

/**
 * Unlike combineChatRooms, lastChat here is non-null.
 */
internal fun GetChatRoomDetailUseCase.invoke(chatRoomModel: ChatRoomModel, lastChat: ChatRoomEntity): ChatRoomDetailResult {
    return ChatRoomDetailResult(ChatRoomDtoMapper.toChatRoomDto(chatRoomModel, lastChat))
}
