/*
 * Moshi request body for creating a live room; only groupProfileArtiId may be null, every other
 * field is required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraCreateLiveRoomRequest(
    val channelId: String,
    val title: String,
    val targets: List<String>,
    val groupProfileArtiId: String?,
    val liveOrientation: String,
    val chatProvider: String,
)
