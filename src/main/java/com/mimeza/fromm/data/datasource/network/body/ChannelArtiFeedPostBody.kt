/*
 * JSON body that wraps a single ChannelArtiFeedPostDataModel under the key post, for Moshi's
 * generated adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelArtiFeedPostDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelArtiFeedPostBody(
    val post: ChannelArtiFeedPostDataModel,
)
