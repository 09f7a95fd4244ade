/*
 * Carries a single required starId string as a Moshi-serialized JSON request body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevokeAutoRenewalRequest(
    val starId: String,
)
