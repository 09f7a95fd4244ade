/*
 * Flags telling whether a pay option and auto-renewal are available.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAutoRenewalBody(
    val frommPayAvailable: Boolean,
    val autoRenewalAvailable: Boolean,
)
