/*
 * Groups billing failures under one sealed parent, so a `when` over BillingServiceException can be
 * exhaustive. RestoreException and UserCanceledException carry fixed messages, and the others take
 * theirs from the caller.
 */
package com.mimeza.fromm.base.exceptions

sealed class BillingServiceException(s: String) : Exception(s) {
    class QuerySubscriptionProductsException(s: String) : BillingServiceException(s)

    class QuerySubscriptionPurchaseException(s: String) : BillingServiceException(s)

    class PurchaseException(s: String) : BillingServiceException(s)

    class RestoreException : BillingServiceException("restore error")

    class LaunchBillingException(s: String) : BillingServiceException(s)

    class ConnectException(s: String) : BillingServiceException(s)

    class UserCanceledException : BillingServiceException("User Canceled")
}
