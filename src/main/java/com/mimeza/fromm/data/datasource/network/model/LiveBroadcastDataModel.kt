/*
 * Holds a live stream URL that the JSON may omit or set to null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveBroadcastDataModel(
    val streamUrl: String?
)
