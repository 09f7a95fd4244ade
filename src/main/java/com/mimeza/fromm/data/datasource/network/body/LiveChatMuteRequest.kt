package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * 라이브 채팅 유저 음소거 요청 모델
 */
@JsonClass(generateAdapter = true)
data class LiveChatMuteRequest(
    val userId: String,
    val duration: Int,
)
