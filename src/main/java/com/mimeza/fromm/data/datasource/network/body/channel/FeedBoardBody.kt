/*
 * Response body carrying the list of feed boards; boards must be present and non-null.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.FeedBoardDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedBoardBody(
    val boards: List<FeedBoardDataModel>,
)
