/*
 * Request body for disconnecting from a live room; both fields are required strings.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraDisconnectLiveRoomRequest(
    val channelId: String,
    val clientTimestamp: String,
)
