package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per hostChatRoomId; translation starts disabled, with language code "ko".
 */
@Entity(tableName = "chat_room")
data class ArtiChatRoomEntity(
    @PrimaryKey
    val hostChatRoomId: String,                  // 채팅방의 키
    val lastJoinedAt: Long,
    val lastDeletedCheckedAt: Long,
    val isTranslationEnabled: Boolean = false,   // 메시지 번역 활성화 여부
    val translationLanguageCode: String = "ko"   // 메시지 번역 언어 코드 (기본값: 한국어)
)
