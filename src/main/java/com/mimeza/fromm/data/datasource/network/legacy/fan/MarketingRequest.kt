/*
 * Holds a marketing agreement flag plus an optional phone country code, number and code.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

data class MarketingRequest(
    val isMarketingAgree: Boolean,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val code: String?,
)
