/*
 * A Moshi response body with two separate availability flags, each required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEmoticonAutoRenewalBody(
    val frommPayAvailable: Boolean,
    val autoRenewalAvailable: Boolean,
)
