/*
 * Holds one chat message; all five properties are required and non-null, with createdAt stored as
 * a Long.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatMessageModel(
    val messageId: String,
    val content: String,
    val nickname: String,
    val userId: String,
    val createdAt: Long
)
