/*
 * Moshi generates adapters for the message and its nested quoted message. A JSON answer that lacks
 * a non-null field such as messageId, userType, createdAt or updatedAt fails to parse, while
 * absent nullable fields become null. The Date fields need a Date adapter registered on the Moshi
 * instance.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A chat message as the server sends it; the emoticon arrives under the key "emoticon".
 */
@JsonClass(generateAdapter = true)
data class MessageDataModel(
    val messageId: String,
    val hostChatRoomId: String,
    val content: String,
    val thumbnail: String?,
    val code: String?,
    val runningTime: Long?,
    val hasNick: Boolean?,
    val existReplyAt: Date?,
    val starChatId: String?,
    val userId: String,
    val userType: String,
    val fanNick: String?,
    val type: String,
    val blocked: Boolean?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
    val reportedAt: Date?,
    val isBestFriend: Boolean?,
    val mentionedMessage: MentionedMessageDataModel?,
    val version: Long?,
    @Json(name = "emoticon") val emoticonItem: EmoticonItemDataModel?,
) {
    /**
     * The quoted message keeps only its id, author, text, emoticon, and deleted and reported
     * times.
     */
    @JsonClass(generateAdapter = true)
    data class MentionedMessageDataModel(
        val messageId: String,
        val userId: String,
        val content: String,
        val deletedAt: Date?,
        val reportedAt: Date?,
        @Json(name = "emoticon") val emoticonItem: EmoticonItemDataModel?,
    )
}
