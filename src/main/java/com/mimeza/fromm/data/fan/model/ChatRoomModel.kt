package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter throws JsonDataException if any non-nullable field, such as fanId or
 * history, is missing or null in the JSON. Only the nullable fields may be left out.
 */
@JsonClass(generateAdapter = true)
data class ChatRoomModel(
    val fanId: String,
    val starId: String,
    val starImageUrl: String, // 스타이미지만
    val starProfileUrl: String?, // 홍보용 프로필 이미지
    val starProfileUrlThumbnail: String?,
    val starNameOverseas: Map<String, String>?, // null 허용
    val starNick: String,
    val starAdminName: String,
    val enabled: Boolean,
    val exit: Boolean,
    val lastJoinedAt: Date?, // null 허용
    val chatRoomName: String?, // null 허용
    val nick: String,
    val pushEnabled: Boolean,
    val endAt: Date?, // null 허용
    val history: List<ChatRoomHistoryModel>,
    val today: Date,
    val dDay: Long?, // null 허용
    val chatCountInterval: Int?,
    /// 절친여부
    val isBestFriend: Boolean?,
    /// 절친회원 일 채팅 제한 횟수
    val bestFriendChatCountInterval: Int?
)
