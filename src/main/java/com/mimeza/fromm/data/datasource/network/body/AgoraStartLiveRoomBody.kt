/*
 * Start body that nests a single live room model under the key liveRoom.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraStartLiveRoomBody(
    val liveRoom: AgoraLiveRoomDataModel,
)
