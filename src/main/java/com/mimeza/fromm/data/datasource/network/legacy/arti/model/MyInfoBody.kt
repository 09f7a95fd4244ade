/*
 * Moshi-mapped profile data: status message, nick and three image URLs, all nullable.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyInfoBody(
    val statusMessage: String?,
    val nick: String?,
    val profileUrl: String?,
    val backgroundUrl: String?,
    val profileUrlThumbnail: String?
)
