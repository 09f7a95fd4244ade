// Stand-in for the Play Store behind the served Play Billing client (7.1.1): under Robolectric there
// is no store to bind to, so the app builds this client in its place (BillingRepository). It answers
// unpaid: it connects at once, knows no products and no purchases, and a buy without a purchase ends
// with ITEM_UNAVAILABLE. Only a test's own call (addProduct, setPurchase) puts a product or a purchase
// in it; buys and purchase queries of that product then return the purchase.
package com.android.billingclient.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class StandInBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    companion object {
        private val products = mutableListOf<ProductDetails>()
        /** Each purchase with its product type. */
        private val purchases = mutableListOf<Pair<String, Purchase>>()

        /** For tests: a product in the store's JSON form (productId, type, title, name, offers). */
        fun addProduct(json: String): ProductDetails = ProductDetails(json).also { products += it }

        /** For tests: a paid purchase of [productId], made by the app [packageName]. */
        fun setPurchase(productId: String, purchaseToken: String, productType: String = BillingClient.ProductType.SUBS,
                        packageName: String = "com.mimeza.fromm.fan") {
            purchases += productType to Purchase(JSONObject().put("productId", productId).put("purchaseToken", purchaseToken)
                .put("packageName", packageName)
                .put("purchaseState", 1).put("acknowledged", true).toString(), "")
        }

        fun clear() { products.clear(); purchases.clear() }
    }

    private var state = ConnectionState.DISCONNECTED

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private val notSupported get() = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store")

    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK))
    }

    override fun endConnection() { state = ConnectionState.CLOSED }
    override fun getConnectionState() = state
    override fun isReady() = state == ConnectionState.CONNECTED
    override fun isFeatureSupported(feature: String) = notSupported

    /** Like the served client, the outcome of a buy reaches the listener later, on the main thread. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val ids = params.zzh().map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
        val bought = purchases.map { it.second }.filter { purchase -> purchase.products.any { it in ids } }
        val answer = if (bought.isEmpty()) result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "unpaid")
        else result(BillingClient.BillingResponseCode.OK)
        Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(answer, bought.ifEmpty { null }) }
        return answer
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val ids = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
        listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), products.filter { it.productId in ids })
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK),
            purchases.filter { it.first == params.zza() }.map { it.second })
    }

    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK))

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val removed = purchases.removeAll { it.second.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result(if (removed) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = notSupported
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = notSupported
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = notSupported
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(notSupported, null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(notSupported, null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(notSupported, null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(notSupported)
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(notSupported)
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(notSupported, null)
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(notSupported, null)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(notSupported, null)
}
