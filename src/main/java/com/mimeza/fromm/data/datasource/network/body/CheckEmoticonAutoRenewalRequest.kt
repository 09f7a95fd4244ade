/*
 * Holds the single emoticonPackId string sent as a JSON body, serialized through a Moshi-generated
 * adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class CheckEmoticonAutoRenewalRequest(
    val emoticonPackId: String,
)
