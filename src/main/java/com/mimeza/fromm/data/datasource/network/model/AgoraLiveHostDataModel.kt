/*
 * Host record read from JSON: user id, a nickname map whose values may be null, and profile URL.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraLiveHostDataModel(
    val userId: String,
    val nickname: Map<String, String?>,
    val profileUrl: String,
)
