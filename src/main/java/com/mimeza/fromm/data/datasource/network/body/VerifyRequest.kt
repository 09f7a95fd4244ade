/*
 * Holds the four required fields of a verify request, serialized by VerifyRequestJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyRequest(
    val productId: String,
    val purchaseToken: String,
    val to: String,
    val force: Boolean,
)
