package com.mimeza.fromm.data.fan.source.local.db.entity

/**
 * 채팅 메시지 엔티티.
 */
data class ChatEntity(
    val id: String,
    val historyId: String,
    val starId: String,
    val userId: String,
    val userType: String?,
    val createdAt: Long,
    val type: String?,
    val content: String?,
    val thumbnail: String?,
    val deleted: Boolean?,
    val deletedAt: Long,
    val starChatId: String?,
    val code: String?,
    val runningTime: Long,
    val translationCode: String,
    val translatedMessage: String,
    val hasNick: Boolean?,
    val isBestFriend: Boolean?,
)
