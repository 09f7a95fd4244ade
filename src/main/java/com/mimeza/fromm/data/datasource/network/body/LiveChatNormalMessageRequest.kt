/*
 * Request body that carries one chat message to a live chat room.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatNormalMessageRequest(
    val liveChatRoomId: String,
    val content: String,
    val chatToken: String
)
