/*
 * Carries a single required token string under the JSON key token.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTokenBody(
    val token: String,
)
