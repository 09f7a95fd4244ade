/*
 * Request to renew an Agora token for a role, optionally sending the current token.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewAgoraTokenRequest(
    val currentToken: String?,
    val role: String
)
