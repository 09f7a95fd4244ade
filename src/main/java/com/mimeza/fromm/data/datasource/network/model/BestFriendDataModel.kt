/*
 * Moshi-parsed record pairing a StarDataModel with start and end Dates, two Long counts, a flag
 * and a chat room id.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BestFriendDataModel(
    val star: StarDataModel,
    val startAt: Date,
    val endAt: Date,
    val dDay: Long,
    val ticketMonth: Long,
    val isAutoRenewal: Boolean,
    val chatRoomId: String,
)
