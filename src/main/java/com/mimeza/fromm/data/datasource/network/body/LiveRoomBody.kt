/*
 * Wraps a single LiveRoomDataModel found under the JSON key "liveRoom", decoded by a generated
 * Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomBody(
        val liveRoom: LiveRoomDataModel,
)
