/*
 * Response holding a renewed Agora token and its expiry value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewAgoraTokenBody(
    val token: String,
    val expireTime: Long
)
