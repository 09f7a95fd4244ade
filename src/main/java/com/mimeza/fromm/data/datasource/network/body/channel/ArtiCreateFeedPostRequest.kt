/*
 * Holds the JSON body for creating a channel feed post; channelId and isMembershipOnly are
 * required, while content and media may be null.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.CreateFeedMediaDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtiCreateFeedPostRequest(
    val channelId: String,
    val content: String?,
    val media: List<CreateFeedMediaDataModel>?,
    val isMembershipOnly: Boolean,
)
