/*
 * Only deletedAt is nullable; id and startAt must always be present.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatRoomHistoryModel(
    val id : String,
    val startAt : Date,
    val deletedAt : Date?
)
