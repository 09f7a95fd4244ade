/*
 * Turns a single purchase update into the result of a waiting coroutine. A successful update
 * yields a MarketPurchase built from the first matching purchase's JSON, and anything else yields
 * a SubscriptionException. The holder's purchase callback is replaced as soon as an update
 * arrives, so this listener handles only that one update.
 */
package com.mimeza.fromm.fan.handler

import android.text.TextUtils
import billing.MarketPurchase
import com.android.billingclient.api.Purchase
import com.mimeza.fromm.core.async.complete
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import kotlinx.coroutines.CancellableContinuation
import app.billing.d_2

class PurchaseUpdateListener(
    @JvmField val holder: InAppBillingHandlerImpl,
    @JvmField val continuation: CancellableContinuation<Any?>,
) : Function2<d_2, List<Purchase>?, Unit> {

    override fun invoke(billingResult: d_2, purs: List<Purchase>?) {
        // The callback is reset before any handling, so later updates go to NoOpPurchasesCallback
        // instead of resuming the continuation again.
        holder.purchasesCallback = NoOpPurchasesCallback

        if (billingResult.a == 0 && purs != null && !purs.isEmpty()) {
            var sig: String? = null
            // A purchase matches when its packageName is this app's and its purchaseState is not
            // 4. A missing purchaseState defaults to 1 and so passes, while a missing packageName
            // defaults to "" and so fails.
            val purchase = purs.firstOrNull { p ->
                val pNameOk = p.c.optString("packageName", "") == "com.mimeza.fromm.fan"
                val psOk = !(p.c.optInt("purchaseState", 1) == 4)
                pNameOk && psOk
            }
            if (purchase != null) {
                // The first element of a() becomes productId, and an empty list leaves it null,
                // which later turns into "".
                sig = purchase.a().firstOrNull() as String?
            }
            var valId: String? = if (purchase != null) {
                val accountId = purchase.c.optString("obfuscatedAccountId")
                val profileId = purchase.c.optString("obfuscatedProfileId")
                val ids = if (accountId == null && profileId == null) null else Ac.b_2(accountId, 12)
                ids?.b
            } else {
                null
            }

            if (purchase == null) {
                // When the list has entries but none of them matches, the result is PurchaseFailed
                // with a fixed message.
                continuation.complete(Result.failure(SubscriptionException.PurchaseFailed("Purchase Failed")))
            } else {
                val orderId = purchase.c.optString("orderId")
                    .takeIf { !TextUtils.isEmpty(it) }
                    ?.toString()
                // The "token" key is preferred, with "purchaseToken" used as its fallback value.
                val ptoken = purchase.c.optString(
                    "token",
                    purchase.c.optString("purchaseToken"),
                )
                val autoRenew = purchase.c.optBoolean("autoRenewing")
                continuation.complete(
                    Result.success(
                        MarketPurchase(
                            orderId = orderId ?: "",
                            productId = sig ?: "",
                            purchaseToken = ptoken,
                            isAutoRenewing = autoRenew,
                            valId = valId ?: "",
                        )
                    )
                )
            }
        } else {
            // Code 1 maps to UserCancelled. Any other code, or a code of 0 with a null or empty
            // list, gives PurchaseFailed carrying b.
            val error = if (billingResult.a == 1) {
                SubscriptionException.UserCancelled
            } else {
                SubscriptionException.PurchaseFailed(billingResult.b)
            }
            continuation.complete(Result.failure(error))
        }
    }
}
