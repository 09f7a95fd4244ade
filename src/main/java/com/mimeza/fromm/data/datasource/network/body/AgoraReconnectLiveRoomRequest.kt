/*
 * Body of a reconnect request: channel id plus client timestamp.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraReconnectLiveRoomRequest(
    val channelId: String,
    val clientTimestamp: String,
)
