package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/** Changes a fan room's own settings: its push (on the server) and its mention-only list (on the device). */
class GetChatRoomSettingsUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend fun updatePushEnabled(chatRoomId: String, enabled: Boolean) {
        chatRoomRepository.updateChatRoomDetail(chatRoomId, null, null, enabled)
    }

    suspend fun updateShowOnlyMyMention(hostChatRoomId: String, enabled: Boolean) {
        chatRoomRepository.setChatRoomShowOnlyMyMention(hostChatRoomId, enabled)
    }
}
