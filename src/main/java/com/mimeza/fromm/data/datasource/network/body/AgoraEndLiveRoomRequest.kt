/*
 * Request body for ending a live room, identified only by its required channelId.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraEndLiveRoomRequest(
    val channelId: String,
)
