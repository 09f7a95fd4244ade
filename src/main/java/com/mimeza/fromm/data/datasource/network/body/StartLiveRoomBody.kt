/*
 * Wraps one live-room model as the single "liveRoom" field of a JSON body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartLiveRoomBody(
    val liveRoom: LiveRoomDataModel,
)
