/*
 * Fan feed post update body in which only boardId may be null.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanUpdateFeedPostRequest(
    val content: String,
    val deletedMediaIds: List<Long>,
    val boardId: Long?,
)
