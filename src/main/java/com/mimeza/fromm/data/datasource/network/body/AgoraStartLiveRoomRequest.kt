/*
 * Start request: channel id plus video width and height as integers.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraStartLiveRoomRequest(
    val channelId: String,
    val width: Int,
    val height: Int,
)
