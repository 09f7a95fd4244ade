package com.mimeza.fromm.data.datasource.sendbird

/**
 * The sender of a live chat message.
 */
data class SenderModel(
    val profileUrl: String,
    val nickname: String,
    val userId: String,
)
