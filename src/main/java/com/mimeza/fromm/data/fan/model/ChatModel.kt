/*
 * Carries fourteen nullable fields read by ChatModelJsonAdapter, so JSON lacking any key still
 * builds an instance, with that field left null.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatModel(
    val id: String?,
    val starId: String?,
    val userId: String?,
    val userType: String?,
    val createdAt: Date?,
    val type: String?,
    val content: String?,
    val thumbnail: String?,
    val deleted: Boolean?,
    val deletedAt: Date?,
    val starChatId: String?,
    val code: String?,
    val runningTime: Long?,
    val hasNick: Boolean?
)
