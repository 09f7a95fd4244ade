/*
 * Wraps a single required post value under the JSON key post.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.ChannelFeedPostIdDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFeedPostBody(
    val post: ChannelFeedPostIdDataModel,
)
