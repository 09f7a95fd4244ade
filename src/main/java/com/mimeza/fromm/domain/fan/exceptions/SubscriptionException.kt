/*
 * Defines the closed set of subscription and purchase errors, so callers can match every case in
 * an exhaustive when; each case takes its message from ErrorMessages.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class SubscriptionException: AppException {
    constructor(message: String): super(message)
    constructor(): super(ErrorMessages.default())

    data object UserCancelled: SubscriptionException()
    data object TicketNotFound: SubscriptionException(ErrorMessages.ticketNotFound)
    /**
     * The reason is kept as a separate field; the exception message is the default text, not the
     * reason.
     */
    data class PurchaseFailed(val reason: String): SubscriptionException()
    data class GetProductFailed(val reason: String): SubscriptionException()
    data class GetPurchaseFailed(val reason: String): SubscriptionException(ErrorMessages.subscriptionFailure)

    data object VerifyFailed: SubscriptionException(ErrorMessages.subscriptionFailure)
    data object PurchaseAccountMisMatch: SubscriptionException(ErrorMessages.purchaseAccountMismatch)
}
