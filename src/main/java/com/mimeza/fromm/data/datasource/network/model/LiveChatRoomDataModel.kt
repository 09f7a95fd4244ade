/*
 * Holds a live chat room's frozen state, like count, optional mute expiry and ban flag.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveChatRoomDataModel(
    val isFrozen: Boolean,
    val likeCount: Int,
    val muteExpiresAt: Date?,
    val isBanned: Boolean?
)
