/*
 * JSON body for creating a feed post, shaped like ArtiCreateFeedPostRequest plus an optional
 * boardId; channelId and isMembershipOnly are required.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.CreateFeedMediaDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanCreateFeedPostRequest(
    val channelId: String,
    val content: String?,
    val media: List<CreateFeedMediaDataModel>?,
    val isMembershipOnly: Boolean,
    val boardId: Long?,
)
