package com.mimeza.fromm.data.fan.source.local.db.entity

/**
 * 채팅방 로컬 상태
 */
data class ChatRoomEntity(
    val starId: String,

    /**
     * 마지막으로 읽은 메시지의 생성 시간
     */
    val lastReadMessageCreatedAt: Long,
    /**
     * 마지막으로 삭제 메시지를 확인한 시점
     */
    val lastCheckDeletedMessage: Long,

    /**
     * 채팅 번역 설정 상태
     */
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "ko",
)
