/*
 * Request body pairing a chat channel id with a freeze flag, read and written by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeChatRequest(
    val channelId: String,
    val freeze: Boolean,
)
