/*
 * Bridges a billing client's callback API into suspend functions that connect, query subscription
 * products, launch purchase or plan-change flows, and read the current subscription purchase. buy,
 * getAvailableTickets and getMarketPurchase each call startConnection first and go on only when it
 * returns true; buy and getAvailableTickets then look products up through queryProducts. The only
 * shared mutable state is purchasesCallback. buy installs a callback that resumes its own
 * coroutine, and onPurchasesUpdated, which the client calls because this object is its listener,
 * forwards each result to whichever callback was set last.
 */
package com.mimeza.fromm.fan.handler

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import billing.MarketPurchase
import billingmodel.PurchaseOption
import billingmodel.PurchaseTiming
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import app.billing.ProductDetailsResult
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The client is built with this, so the class is both the domain handler and the listener that
 * receives purchase results.
 */
class InAppBillingHandlerImpl constructor(
        context: Context
) : InAppBillingHandler, PurchasesUpdatedListener {

    // The stand-in store of stubs/ (no Play Store here); it answers unpaid.
    private val billingClient: BillingClient = StandInBillingClient(this)
    /**
     * Only the most recently installed callback receives results; before any buy they go to
     * NoOpPurchasesCallback.
     */
    private var purchasesCallback: (BillingResult, List<Purchase>?) -> Unit = NoOpPurchasesCallback

    /**
     * Returns true at once when the client is ready. Otherwise the outcome reaches the caller only
     * through the connection listener, which wraps this continuation.
     */
    override suspend fun startConnection(): Boolean = suspendCancellableCoroutine { cont ->
        if (!billingClient.isReady()) {
            // The client may report again after a reconnect; only the first report resumes.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The isActive check keeps a late or repeated report from resuming an already
                    // resumed or cancelled continuation, which would throw. Any code other than 0
                    // resumes false, which callers turn into a Connection Failed exception.
                    if (cont.isActive) cont.resume(billingResult.responseCode == 0)
                }

                // A disconnect is ignored here; every caller goes through startConnection, which
                // checks isReady again before using the client.
                override fun onBillingServiceDisconnected() = Unit
            })
        } else {
            cont.resume(true)
        }
    }

    /**
     * Queries every id as a subscription and suspends until the listener completes the deferred.
     * An empty id list throws
     * IllegalArgumentException, and a non-zero response code throws GetProductFailed with the
     * debug message.
     */
    override suspend fun queryProducts(productIds: List<String>): List<ProductDetails> {
        // Every queried product is a subscription. The served builders refuse an empty id list.
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // The deferred carries the listener's single answer back to this suspend function.
        val deferred = CompletableDeferred<ProductDetailsResult>()
        billingClient.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, ArrayList(productDetailsList)))
        }

        // Suspends until the listener has completed the deferred.
        val result = deferred.await()
        if (result.billingResult.responseCode != 0) {
            throw SubscriptionException.GetProductFailed(result.billingResult.debugMessage)
        }
        // filterIsInstance on the non-null type also drops null entries; the order is whatever the
        // client returned, not the order of productIds.
        return result.productDetailsList.filterIsInstance<ProductDetails>()
    }

    override suspend fun buy(
        productId: String,
        obfuscatedAccountId: String,
        time: PurchaseTiming,
        activityRef: Activity?
    ): Boolean {
        // A missing activity and a finishing one fail with the same message, since the billing
        // flow is shown over a live activity.
        val activity = activityRef ?: run {
            throw SubscriptionException.PurchaseFailed("Out of Purchase")
        }
        if (activity.isFinishing) {
            throw SubscriptionException.PurchaseFailed("Out of Purchase")
        }
        // Connection and product lookup must come before the params are built, because every
        // branch below needs the ProductDetails.
        if (!startConnection()) throw SubscriptionException.PurchaseFailed("Connection Failed")

        // Only the first returned detail is used; an empty result becomes Product Not Found.
        val product = queryProducts(listOf(productId)).firstOrNull()
                ?: throw SubscriptionException.PurchaseFailed("Product Not Found")

        // Start and End both replace the subscription under time.purchase's token and differ only
        // in isDeferred, true for Start and false for End.
        val productDetailsParams = when (time) {
            is PurchaseTiming.Start -> product.buildBillingFlowParams(
                time.purchase.purchaseToken, true, obfuscatedAccountId)

            is PurchaseTiming.End -> product.buildBillingFlowParams(
                time.purchase.purchaseToken, false, obfuscatedAccountId
            )

            else -> {
                // Any other timing is a new purchase on the first offer. A missing offer gives an
                // empty string, which is rejected before the flow launches.
                val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                // A new purchase carries no subscription update params.
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product).setOfferToken(offerToken).build()))
                    .setObfuscatedAccountId(obfuscatedAccountId)
                    .build()
            }
        }

        // The callback is installed before launchBillingFlow, so a result that arrives while the
        // flow is launching still resumes this coroutine.
        return suspendCancellableCoroutine { cont ->
            purchasesCallback = { result, _ ->
                if (result.responseCode == 0) {
                    // The purchase list is ignored; success here means only that the response code
                    // was 0.
                    cont.resume(true)
                } else {
                    cont.resumeWithException(SubscriptionException.PurchaseFailed(result.debugMessage))
                }
            }

            // Launches the billing flow; failures are delivered to onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, productDetailsParams)
        }
    }

    override suspend fun getAvailableTickets(readerPurchaseOptions: List<PurchaseOption>): List<PurchaseOption> {
        if (!startConnection()) throw SubscriptionException.GetProductFailed("Connection Failed")

        // All option ids are queried in one call.
        val productDetailsList = queryProducts(readerPurchaseOptions.map { it.productId })

        // Keyed by productId, so if a detail appears twice the later one wins.
        val productMap = mutableMapOf<String, ProductDetails>().apply {
            productDetailsList.forEach { productDetail ->
                this[productDetail.productId] = productDetail
            }
        }

        // Options with no matching product are dropped; the rest keep the order of
        // readerPurchaseOptions.
        return readerPurchaseOptions.mapNotNull { option ->
            productMap[option.productId]?.let { productDetail ->
                val (display, duration, ammount) = productDetail.durationAndPriceState()
                // Only these three fields are replaced; every other field of the option is copied
                // unchanged.
                option.copy(duration = duration, displayPrice = display, amount = ammount)
            }
        }
    }

    override suspend fun getMarketPurchase(): MarketPurchase? {
        if (!startConnection()) throw SubscriptionException.GetPurchaseFailed("Connection Failed")

        // Suspends until the client answers with the subscription purchases.
        val purchases = suspendCancellableCoroutine<List<Purchase>> { cont ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            // Code 0 resumes with the list. Any other code resumes with GetPurchaseFailed, which
            // is thrown at the suspension point.
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                if (billingResult.responseCode == 0) {
                    cont.resume(purchases)
                } else {
                    cont.resumeWithException(SubscriptionException.GetPurchaseFailed(billingResult.debugMessage))
                }
            }
        }

        // Skips pending purchases and purchases made for another package.
        val purchase = purchases.firstOrNull {
            // A missing purchaseState counts as purchased, so a purchase without that key is not
            // treated as pending.
            it.purchaseState != Purchase.PurchaseState.PENDING && it.packageName == "com.example.fanapp"
        }

        // Only the first qualifying purchase is mapped. A null orderId, product list or account id
        // becomes an empty string, and only the first product id is kept.
        return purchase?.let {
            MarketPurchase(
                it.orderId ?: "",
                it.products.firstOrNull() ?: "",
                it.purchaseToken,
                it.isAutoRenewing,
                it.accountIdentifiers?.obfuscatedAccountId ?: ""
            )
        }
    }

    /**
     * Ends the client's connection. The suspend methods each call startConnection again, which
     * reconnects when the client is not ready.
     */
    override fun disconnect() = billingClient.endConnection()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Runs on the client's callback for every purchase update, whether or not a buy is
        // waiting.
        purchasesCallback(billingResult, purchases)
    }

    // First pricing phase of the first subscription offer: formatted price, billing period and price amount.
    private fun ProductDetails.durationAndPriceState(): Triple<String, String, Float> {
        // Each ?. and firstOrNull step yields null when an offer, the phase list or a phase is
        // missing.
        val pricingPhase = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        return if (pricingPhase != null) {
            // Micros to units, for example 4990000 / 1E06 = 4.99, narrowed to Float.
            val amount = (pricingPhase.priceAmountMicros / 1E06).toFloat()
            Triple(pricingPhase.formattedPrice, pricingPhase.billingPeriod, amount)
        } else {
            // Without a pricing phase, an option gets empty display and duration strings and
            // amount 0.
            Triple("", "", 0.0F)
        }
    }

    companion object {
        /**
         * Used by the Start and End timings in buy. Like the new-purchase branch, it requires a
         * non-empty first offer token.
         */
        private fun ProductDetails.buildBillingFlowParams(
            oldPurchaseToken: String, isDeferred: Boolean, obfuscatedAccountId: String
        ): BillingFlowParams {
            val offerToken = subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            // 6 defers the change to the next renewal, 2 charges the prorated price immediately.
            val replacementMode = if (isDeferred) 6 else 2
            // The served builder throws when oldPurchaseToken is empty.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchaseToken)
                .setSubscriptionReplacementMode(replacementMode)
                .build()
            // Same shape as the new-purchase params, plus the update params naming the old token
            // and the replacement mode.
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(this@buildBillingFlowParams).setOfferToken(offerToken).build()))
                .setSubscriptionUpdateParams(updateParams)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .build()
        }
    }
}
