/*
 * Single-field JSON body carrying starId, serialized through its Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateAutoRenewalRequest(
    val starId: String,
)
