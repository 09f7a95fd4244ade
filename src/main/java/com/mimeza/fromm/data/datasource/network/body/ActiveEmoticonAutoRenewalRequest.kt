/*
 * Single-field JSON body carrying emoticonPackId, serialized through its Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveEmoticonAutoRenewalRequest(
    val emoticonPackId: String,
)
