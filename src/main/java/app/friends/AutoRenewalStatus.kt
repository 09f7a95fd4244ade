/*
 * Two flags: whether paying is available and whether auto-renewal is available.
 */
package app.friends

data class AutoRenewalStatus(
    val isPayAvailable: Boolean,
    val isAutoRenewalAvailable: Boolean,
)
