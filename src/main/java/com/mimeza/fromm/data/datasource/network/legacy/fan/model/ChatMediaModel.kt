/*
 * Holds one chat media record: chatId, type and content are required, the other three nullable.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatMediaModel(
    val chatId: String,
    val type: String,
    val content: String,
    val thumbnail: String?,
    val runningTime: Long?,
    val createdAt: Date?
)
