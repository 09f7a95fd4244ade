/*
 * Completes a waiting coroutine with the purchase list when the billing result's a is 0. Otherwise
 * it logs b through each printer held by the logger and fails the coroutine with
 * GetPurchaseFailed.
 */
package com.mimeza.fromm.fan.handler

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.core.async.complete
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.billing.d_2

class PurchasesResponseListener(@JvmField val continuation: CancellableContinuation<Any?>) {

    fun onPurchasesUpdated(billingResult: d_2, purchases: MutableList<Purchase>) {
        if (billingResult.a == 0) {
            continuation.complete(Result.success(purchases))
        } else {
            var message = billingResult.b
            val logger = Da.b_2.a
            // The same logger lock guards both reading the thread's tag and printing, and nesting
            // it is allowed because Kotlin monitors are reentrant.
            synchronized(logger) {
                // a tag set for this thread is used once and then cleared
                val tagHolder = logger.b as ThreadLocal<String?>
                var tag = tagHolder.get()
                if (tag != null) {
                    tagHolder.remove()
                } else {
                    tag = null
                }
                synchronized(logger) {
                    // An empty message is replaced only for logging, before it is passed to the
                    // printers.
                    if (message.length == 0) {
                        message = "Empty/NULL log message"
                    }
                    for (printer in logger.c as ArrayList<Da.a_2>) {
                        printer.a(tag, message)
                    }
                }
            }
            // The exception carries the original b, not the placeholder text used for logging.
            continuation.resumeWithException(SubscriptionException.GetPurchaseFailed(billingResult.b))
        }
    }
}
