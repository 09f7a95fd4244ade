/*
 * Wraps one non-null ChannelFanFeedPostDataModel under the JSON key "post" for Moshi
 * serialization.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelFanFeedPostDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelFanFeedPostBody(
    val post: ChannelFanFeedPostDataModel,
)
