package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * 라이브채팅 일반 메세지 body
 */
@JsonClass(generateAdapter = true)
data class LiveChatNormalMessageBody(
    val messageId: String,
)
