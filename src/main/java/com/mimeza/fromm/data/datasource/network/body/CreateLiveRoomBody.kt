/*
 * Holds the required LiveRoomDataModel that CreateLiveRoomBodyJsonAdapter reads from and writes to
 * JSON under the liveRoom key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLiveRoomBody(
    val liveRoom: LiveRoomDataModel,
)
