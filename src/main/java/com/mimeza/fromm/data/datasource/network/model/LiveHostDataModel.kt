/*
 * Holds a host's id, a string-to-string nickname map, and a profile URL.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHostDataModel(
    val userId: String,
    val nickname: Map<String, String>,
    val profileUrl: String
)
