/*
 * Holds a token string and a Long expiry time that Moshi maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAgoraTokenBody(val token: String, val expireTime: Long)
