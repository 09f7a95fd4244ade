package com.mimeza.fromm.domain.chat.usecases

/** The chat room a best-friend welcome push names. */
data class RefreshRequest(val hostChatRoomId: String)
