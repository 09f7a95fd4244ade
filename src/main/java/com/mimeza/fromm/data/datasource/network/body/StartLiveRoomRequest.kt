/*
 * Request body carrying a channel id and an integer width and height.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartLiveRoomRequest(
    val channelId: String,
    val width: Int,
    val height: Int,
)
