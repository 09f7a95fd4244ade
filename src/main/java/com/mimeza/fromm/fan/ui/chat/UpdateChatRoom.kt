/*
 * Applies a refreshed chat room: renames messages when the nickname changed, then publishes a new
 * chat state built from the DTO.
 */
package com.mimeza.fromm.fan.ui.chat

import chatdto.ChatRoomDto
import chatmodel.ChatMessageItem
import chatstate.ChatListUpdate

// 채팅방 업데이트
internal suspend fun ChatViewModel.updateChatRoom(updatedChatRoomDto: ChatRoomDto) {
    when {
        // 닉네임이 변경되었으면 모든 메시지의 닉네임을 업데이트
        chatState.value.nick != updatedChatRoomDto.nick -> {
            val updatedNick = updatedChatRoomDto.nick
            // Only ChatMessageItem entries carry a nick; other list items pass through unchanged.
            val updatedMessages = messages.value.items.map { message ->
                when (message) {
                    is ChatMessageItem -> message.copy(nick = updatedNick)
                    else -> message
                }
            }
            mutableMessages.emit(ChatListUpdate(updatedMessages))
        }
    }

    // 새 ChatState 설정
    val apiRequestContext = appThemeHandler.requestContext()
    val chatState =
        chatRoomMapper.toChatState(updatedChatRoomDto, apiRequestContext)
    // Emitted last so the nick check above still compared against the previous state.
    mutableChatState.emit(chatState)
}
