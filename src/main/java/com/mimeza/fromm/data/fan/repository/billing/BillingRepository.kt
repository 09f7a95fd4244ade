package com.mimeza.fromm.data.fan.repository.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.StandInBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Holds the billing client and hands every purchase update to [flow]. The store behind the client is
 * the stand-in of stubs/ (StandInBillingClient): it answers unpaid unless a test set a purchase.
 */
class BillingRepository : PurchasesUpdatedListener {

    val billingClient: BillingClient = StandInBillingClient(this)

    val flow = MutableSharedFlow<PurchaseResult>()

    // Purchase updates arrive on the main thread; they are emitted there too.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        scope.launch { PurchasesUpdatedFlow(billingResult, purchases, this@BillingRepository).run() }
    }

    /** Connects and reports whether the connection is ready. */
    fun executeWhenConnected(block: (Boolean) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) =
                block(billingResult.responseCode == BillingClient.BillingResponseCode.OK)

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /** Emits once when the purchase is paid; fails otherwise. */
    fun buy(activity: Activity, params: BillingFlowParams): Flow<Unit> =
        callbackFlow { BuyFlow(this@BillingRepository, activity, params).run(this) }

    /** Emits once when the store knows any of [productIds]. */
    fun querySubscriptionProducts(productIds: List<String>): Flow<Unit> =
        callbackFlow { SubscriptionProductsFlow(this@BillingRepository, productIds).run(this) }

    /** Emits once when a subscription is bought. */
    fun querySubscriptionPurchases(): Flow<Unit> =
        callbackFlow { SubscriptionPurchasesFlow(this@BillingRepository).run(this) }
}

sealed class PurchaseResult {
    class Purchased(val purchases: List<Purchase>) : PurchaseResult()
    class Failed(val message: String, val code: Int) : PurchaseResult()
}

/** Ends a buy with the first purchase result: one item when paid, an exception otherwise. */
internal class PurchaseResultCollector(private val scope: ProducerScope<Unit>) : FlowCollector<PurchaseResult> {
    override suspend fun emit(value: PurchaseResult) {
        when (value) {
            is PurchaseResult.Purchased -> { scope.trySend(Unit); scope.close() }
            is PurchaseResult.Failed -> scope.close(
                if (value.code == BillingClient.BillingResponseCode.USER_CANCELED) BillingServiceException.UserCanceledException()
                else BillingServiceException.PurchaseException(value.message)
            )
        }
    }
}

/** Ends a product or purchase query: one item when the store returned any, an exception on error. */
internal class QueryResultListener(private val scope: ProducerScope<Unit>) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) =
        complete(billingResult, productDetails, BillingServiceException.QuerySubscriptionProductsException(billingResult.debugMessage))

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) =
        complete(billingResult, purchases, BillingServiceException.QuerySubscriptionPurchaseException(billingResult.debugMessage))

    private fun complete(billingResult: BillingResult, items: List<*>, error: BillingServiceException) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            scope.close(error)
            return
        }
        if (items.isNotEmpty()) scope.trySend(Unit)
        scope.close()
    }
}
