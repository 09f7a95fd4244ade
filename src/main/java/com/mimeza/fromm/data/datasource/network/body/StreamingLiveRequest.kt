/*
 * Request body naming a channel id and a type string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamingLiveRequest(
    val channelId: String,
    val type: String,
)
