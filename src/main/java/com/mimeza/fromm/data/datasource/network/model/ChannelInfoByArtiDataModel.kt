/*
 * Holds channel details: a string id, subscription state, and feed, subscribe and intro URLs.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON that lacks any non-null field, so only
 * channelSubscribeUrl may be absent.
 */
@JsonClass(generateAdapter = true)
data class ChannelInfoByArtiDataModel(
    val id: String,
    val isSubscribed: Boolean,
    val channelFeedUrl: String,
    val channelSubscribeUrl: String?,
    val channelIntroUrl: String,
)
