/*
 * Carries two availability flags, frommPayAvailable and autoRenewalAvailable, plus a storeUrl
 * string; toString prints all three.
 */
package com.mimeza.fromm.domain.chat.usecases

data class PayAvailabilityResult(
    val frommPayAvailable: Boolean,
    val autoRenewalAvailable: Boolean,
    val storeUrl: String,
) {
    override fun toString(): String =
        "Result(frommPayAvailable=$frommPayAvailable, autoRenewalAvailable=$autoRenewalAvailable, storeUrl=$storeUrl)"
}
