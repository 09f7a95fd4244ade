/*
 * Edit body for a feed post: required new content and media IDs to delete.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtiUpdateFeedPostRequest(
    val content: String,
    val deletedMediaIds: List<Long>,
)
