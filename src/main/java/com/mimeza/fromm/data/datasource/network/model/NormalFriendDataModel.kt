/*
 * Immutable value holding a star, a start Date, an optional end Date, a dDay Long and a chat room
 * id.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NormalFriendDataModel(
    val star: StarDataModel,
    val startAt: Date,
    val endAt: Date?,
    val dDay: Long,
    val chatRoomId: String,
)
