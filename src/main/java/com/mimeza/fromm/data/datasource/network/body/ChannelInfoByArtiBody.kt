/*
 * Wraps one non-null ChannelInfoByArtiDataModel under the JSON key "channel" for Moshi
 * serialization.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelInfoByArtiDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInfoByArtiBody(
    val channel: ChannelInfoByArtiDataModel,
)
