/*
 * Carries one page of live chat messages, the ids of deleted messages, and an optional cursor.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatMessageModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatMessagesBody(
    val messages: List<LiveChatMessageModel>,
    val deletedMessages: List<String>,
    val cursor: Long?,
)
