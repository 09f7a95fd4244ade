package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * 라이브 채팅 좋아요 요청 모델
 */
@JsonClass(generateAdapter = true)
data class LiveChatLikeRequest(
    val liveChatRoomId: String,
    val likeCount: Int,
)
