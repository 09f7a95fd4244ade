/*
 * Request body for replying in a chat room; emoticonItemId may be null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyChatMessageRequest(
    val code: String,
    val chatRoomId: String,
    val content: String,
    val emoticonItemId: String?,
)
