/*
 * Groups billing failures under one abstract exception, so callers can catch the base type or tell
 * failure stages apart by nested subclass; each subclass passes its message to Exception.
 */
package com.mimeza.fromm.data.fan.repository.billing

abstract class BillingServiceException(message: String): Exception(message) {
    class ConnectException(message: String):
        BillingServiceException(message)

    class QuerySubscriptionProductsException(message: String):
        BillingServiceException(message)

    class QuerySubscriptionPurchaseException(message: String):
        BillingServiceException(message)

    class LaunchBillingException(message: String):
        BillingServiceException(message)

    class PurchaseException(message: String):
        BillingServiceException(message)

    /**
     * Takes no arguments, so every instance carries the same fixed message.
     */
    class RestoreException: BillingServiceException(message = "restore error")

    class UserCanceledException: BillingServiceException(message = "User Canceled")
}
