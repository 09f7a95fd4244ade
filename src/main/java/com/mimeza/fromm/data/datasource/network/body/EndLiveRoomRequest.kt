/*
 * Request body naming the channel, sent as JSON with a required channelId string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndLiveRoomRequest(
    val channelId: String
)
