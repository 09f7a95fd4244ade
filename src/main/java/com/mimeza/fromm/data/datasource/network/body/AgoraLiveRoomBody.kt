/*
 * Moshi-serialized body holding a live room model and the name of its chat provider.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraLiveRoomBody(
    val liveRoom: AgoraLiveRoomDataModel,
    val chatProvider: String,
)
