package com.mimeza.fromm.fan.handler

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import billinghandler.InAppBillingHandler
import billing.MarketPurchase
import billingmodel.PurchaseOption
import billingmodel.PurchaseTiming
import builders.ProductParamsBuilder
import callables.BillingCallable
import casts.IteratorCasts
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import com.mimeza.fromm.core.async.resumeIfActive
import com.mimeza.fromm.core.model.exceptions.SubscriptionException
import flow.BillingFlowBuilder
import holders.ValueHolder
import ktx.ProductDetailsDeferredListener
import listcasts.ListCasts
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import playbilling.BillingLogs
import app.billing.BillingResult
import playbilling.BillingResults
import playbilling.BillingServiceConnection
import playbilling.LaunchFlowTask
import playbilling.PlayBillingClient
import playbilling.ProductDetails
import playbilling.ProductDetailsParams
import playbilling.ProductDetailsQueryResult
import playbilling.ProductQueryParams
import playbilling.PurchasesUpdateListener
import playbilling.QueryProduct
import playbilling.SubscriptionUpdate
import tasks.IndexedCallable
import timeouts.TimeoutRunnable

/**
 * Serves both as the billing handler and as the client's purchases-update listener. The client is
 * built with `this`, so every purchase update comes back through onPurchasesUpdated.
 */
class InAppBillingHandlerImpl constructor(
        context: Context
) : InAppBillingHandler, PurchasesUpdateListener {

    private val billingClient: PlayBillingClient =
        PlayBillingClient(info.mqtt.android.service.room.a_2(19), context, this)
    /**
     * Starts as a no-op, so updates that arrive before any buy are dropped. Each buy replaces it,
     * so only the most recent buy's continuation receives results.
     */
    private var purchasesCallback: (BillingResult, List<Purchase>?) -> Unit = { _, _ -> }

    /**
     * Returns true at once when the client is ready. Otherwise the outcome reaches the caller only
     * through BillingSetupListener, which wraps this continuation.
     */
    override suspend fun startConnection(): Boolean = suspendCancellableCoroutine { cont ->
        if (!billingClient.isReady()) {
            val client = billingClient
            val listener = BillingSetupListener(cont, 0)
            if (client.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.logSuccess(BillingLogs.success(6))
                listener.onSetupFinished(BillingResults.alreadyConnected)
            } else if (client.connectionState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                val connecting = BillingResults.clientConnecting
                client.logFailure(BillingLogs.failure(37, 6, connecting))
                listener.onSetupFinished(connecting)
            } else if (client.connectionState == 3) {
                zzb.zzk(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val disconnected = BillingResults.serviceDisconnected
                client.logFailure(BillingLogs.failure(38, 6, disconnected))
                listener.onSetupFinished(disconnected)
            } else {
                // Reason code reported when binding to the Play Store service fails.
                var failureReason = 1
                // Marked as connecting before binding, so an overlapping call takes the "already
                // in the process of connecting" branch instead of binding a second time.
                client.connectionState = 1
                zzb.zzj("BillingClient", "Starting in-app billing setup.")
                // Must be assigned before bindService, because bindService takes this connection
                // and the connection carries the listener that resumes the caller.
                client.serviceConnection = BillingServiceConnection(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // A null result and an empty result are handled the same way: both are logged with
                // reason 41.
                val services: List<ResolveInfo>? = client.context.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // Binds only when the resolved service belongs to com.android.vending and
                        // has a class name. If serviceInfo is null, the reason stays at its
                        // initial 1.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            // Works on a copy, so the explicit component and the library version
                            // extra go only into the bind intent.
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion)
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.")
                                // Returns without resuming. The listener held by serviceConnection
                                // resumes the coroutine once the service connects or fails.
                                return@suspendCancellableCoroutine
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                            failureReason = 39
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                            failureReason = 40
                        }
                    }
                } else {
                    failureReason = 41
                }
                // Resetting to 0 on every failed bind lets a later call try binding again instead
                // of being reported as still connecting.
                client.connectionState = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val unavailable = BillingResults.billingUnavailable
                client.logFailure(BillingLogs.failure(failureReason, 6, unavailable))
                listener.onSetupFinished(unavailable)
            }
        } else {
            cont.resumeIfActive(true)
        }
    }

    /**
     * Queries every id as a subscription and suspends until the listener completes the deferred.
     * Every branch below reports to the listener exactly once. An empty id list throws
     * IllegalArgumentException, and a non-zero response code throws GetProductFailed with the
     * debug message.
     */
    override suspend fun queryProducts(productIds: List<String>): List<ProductDetails> {
        val paramsBuilder = ProductQueryParams()
        val productList = ArrayList<QueryProduct>()
        for (productId in productIds) {
            val productBuilder = ValueHolder(13)
            productBuilder.value = productId
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productList.add(QueryProduct(productBuilder))
        }
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Every queried product is a subscription.
        val productTypes = HashSet<String>()
        for (product in productList) {
            productTypes.add("subs")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.productList = zzai.zzj(productList)

        val client = billingClient
        val queryParams = ProductQueryParams()
        queryParams.productList = paramsBuilder.productList
        val deferred = CompletableDeferred<ProductDetailsQueryResult>()
        val listener = ProductDetailsDeferredListener()
        listener.deferred = deferred
        // The client must already be connected. Callers run startConnection first; otherwise the
        // result is serviceDisconnected.
        if (!client.isReady()) {
            val disconnected = BillingResults.serviceDisconnected
            client.logFailure(BillingLogs.failure(2, 7, disconnected))
            listener.onProductDetailsResponse(disconnected, ArrayList<ProductDetails>())
        } else if (!client.productDetailsSupported) {
            zzb.zzk("BillingClient", "Querying product details is not supported.")
            val notSupported = BillingResults.productDetailsNotSupported
            client.logFailure(BillingLogs.failure(20, 7, notSupported))
            listener.onProductDetailsResponse(notSupported, ArrayList<ProductDetails>())
        } else {
            val task = BillingCallable(client, queryParams, listener, 1)
            val timeoutTask = TimeoutRunnable(7, client, listener)
            val handler: Handler
            // A Handler needs a Looper. Threads without one, such as pool threads, get their
            // callbacks on the client's uiHandler instead.
            if (Looper.myLooper() == null) {
                handler = client.uiHandler
            } else {
                val looper = Looper.myLooper()
                handler = Handler(looper!!)
            }
            // A null future means the task was not scheduled. When the state is 0 or 3 the failure
            // is reported as disconnected; any other state is reported as an async failure. After
            // 30000 ms, timeoutTask reports to the same listener.
            if (client.executeAsync(task, 30000L, timeoutTask, handler) == null) {
                val failure = if (client.connectionState != 0 && client.connectionState != 3) {
                    BillingResults.asyncFailed
                } else {
                    BillingResults.serviceDisconnected
                }
                client.logFailure(BillingLogs.failure(25, 7, failure))
                listener.onProductDetailsResponse(failure, ArrayList<ProductDetails>())
            }
        }

        val result = deferred.await()
        if (result.billingResult.responseCode != 0) {
            throw SubscriptionException.GetProductFailed(result.billingResult.debugMessage)
        }
        // Ids the store does not know are simply absent, so the list can be shorter than the
        // request or empty.
        return result.productDetailsList
    }

    /**
     * Returns true only when onPurchasesUpdated reports response code 0. Any other code throws
     * PurchaseFailed carrying the debug message. A null or finishing activity fails before any
     * billing call is made.
     */
    override suspend fun buy(
        productId: String,
        obfuscatedAccountId: String,
        time: PurchaseTiming,
        activityRef: Activity?
    ): Boolean {
        val activity = activityRef ?: run {
            throw SubscriptionException.PurchaseFailed("Out of Purchase")
        }
        if (activity.isFinishing) {
            throw SubscriptionException.PurchaseFailed("Out of Purchase")
        }
        // Connection has to come before queryProducts, which reports serviceDisconnected on a
        // client that is not ready.
        if (!startConnection()) throw SubscriptionException.PurchaseFailed("Connection Failed")

        val product = queryProducts(listOf(productId)).firstOrNull()
                ?: throw SubscriptionException.PurchaseFailed("Product Not Found")

        // Start and End replace the existing purchase token: Start passes true (deferred, mode 6)
        // and End passes false (immediate, mode 2). Any other timing builds a plain purchase with
        // no old token.
        val productDetailsParams = when (time) {
            is PurchaseTiming.Start -> product.buildBillingFlowParams(
                time.purchase.purchaseToken, true, obfuscatedAccountId)

            is PurchaseTiming.End -> product.buildBillingFlowParams(
                time.purchase.purchaseToken, false, obfuscatedAccountId
            )

            else -> {
                // Only the first subscription offer is used. A product without offers yields an
                // empty token, which is rejected below.
                val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
                val flowBuilder = BillingFlowBuilder(20, false)
                val updateBuilder = androidx.compose.foundation.lazy.a_2(7)
                updateBuilder.b = 0
                updateBuilder.c = true
                flowBuilder.updateParams = updateBuilder
                val productParamsBuilder = ProductParamsBuilder()
                productParamsBuilder.productDetails = product
                // This token is always overwritten by the subscription offer token a few lines
                // down, so it has no effect on the final params.
                val oneTimeOffer = product.oneTimePurchaseOfferDetails()
                if (oneTimeOffer != null) {
                    val oneTimeOfferToken = oneTimeOffer.offerToken
                    if (oneTimeOfferToken != null) {
                        productParamsBuilder.offerToken = oneTimeOfferToken
                    }
                }
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                productParamsBuilder.offerToken = offerToken
                zzaa.zzc(
                    productParamsBuilder.productDetails as ProductDetails,
                    "ProductDetails is required for constructing ProductDetailsParams."
                )
                if ((productParamsBuilder.productDetails as ProductDetails).subscriptionOfferDetails != null) {
                    zzaa.zzc(
                        productParamsBuilder.offerToken as String?,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions."
                    )
                }
                flowBuilder.productParamsList = ArrayList(listOf(ProductDetailsParams(productParamsBuilder)))
                flowBuilder.accountId = obfuscatedAccountId
                flowBuilder.build()
            }
        }

        // The callback is installed before the launch starts, so failures delivered while
        // launching still reach this continuation.
        return suspendCancellableCoroutine { cont ->
            purchasesCallback = { result, _ ->
                if (result.responseCode == 0) {
                    cont.resume(true)
                } else {
                    cont.resumeWithException(SubscriptionException.PurchaseFailed(result.debugMessage))
                }
            }

            // Launches the billing flow; failures are delivered to onPurchasesUpdated.
            val client = billingClient
            run launch@{
                // No result is delivered on this path. The coroutine continues only on a later
                // purchase update or on cancellation.
                if (client.broadcastManager == null || client.broadcastManager.listener == null) {
                    client.logFailure(BillingLogs.failure(12, 2, BillingResults.listenerMissing))
                    return@launch
                }
                if (!client.isReady()) {
                    val disconnected = BillingResults.serviceDisconnected
                    client.logFailure(BillingLogs.failure(2, 2, disconnected))
                    client.deliverPurchasesResult(disconnected)
                    return@launch
                }
                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(productDetailsParams.e as ArrayList<*>)
                val productParamsList: List<*> = productDetailsParams.d as zzai<*>
                if (zzan.zza(skuDetailsList, null) != null) {
                    throw ClassCastException()
                }
                val firstParams = zzan.zza(productParamsList, null) as ProductDetailsParams
                val firstProduct = firstParams.productDetails
                val firstProductId = firstProduct.productId
                val firstProductType = firstProduct.productType
                // The support checks run in a fixed order: subscriptions, extra params,
                // multi-item, then product details. The first unsupported feature is delivered as
                // the failure, and the flow is not launched.
                if (firstProductType == "subs" && !client.subscriptionsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                    val notSupported = BillingResults.subscriptionsNotSupported
                    client.logFailure(BillingLogs.failure(9, 2, notSupported))
                    client.deliverPurchasesResult(notSupported)
                    return@launch
                }
                // Any non-zero replacement mode, such as the 6 or 2 used for Start and End,
                // requires extra-params support.
                val needsExtraParams = productDetailsParams.b as String? != null ||
                        (productDetailsParams.c as SubscriptionUpdate).replacementMode != 0 ||
                        productDetailsParams.a
                if (needsExtraParams && !client.extraParamsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                    val notSupported = BillingResults.extraParamsNotSupported
                    client.logFailure(BillingLogs.failure(18, 2, notSupported))
                    client.deliverPurchasesResult(notSupported)
                    return@launch
                }
                if (skuDetailsList.size > 1 && !client.multiItemSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                    val notSupported = BillingResults.multiItemNotSupported
                    client.logFailure(BillingLogs.failure(19, 2, notSupported))
                    client.deliverPurchasesResult(notSupported)
                    return@launch
                }
                if (!productParamsList.isEmpty() && !client.productDetailsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    val notSupported = BillingResults.productDetailsNotSupported
                    client.logFailure(BillingLogs.failure(20, 2, notSupported))
                    client.deliverPurchasesResult(notSupported)
                    return@launch
                }

                val future: Future<*>?
                val failureReason: Int
                // With extra params, the flow is launched through LaunchFlowTask with a Bundle;
                // without them, BillingCallable with index 2 is used. failureReason is logged only
                // when the response Bundle is null.
                if (client.extraParamsSupported) {
                    val enablePendingPurchases = client.pendingPurchasesSupported
                    val enableAlternativeBilling = client.alternativeBillingEnabled
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", client.libraryVersion)
                    val prorationMode = (productDetailsParams.c as SubscriptionUpdate).replacementMode
                    // 0 means no replacement, so the key is written only for modes 6 and 2.
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode)
                    }
                    if (!TextUtils.isEmpty(productDetailsParams.b as String?)) {
                        bundle.putString("accountId", productDetailsParams.b as String?)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("obfuscatedProfileId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                    }
                    if (!TextUtils.isEmpty((productDetailsParams.c as SubscriptionUpdate).oldPurchaseToken)) {
                        bundle.putString(
                            "oldSkuPurchaseToken",
                            (productDetailsParams.c as SubscriptionUpdate).oldPurchaseToken
                        )
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("originalExternalTransactionId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    if (enablePendingPurchases) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (enableAlternativeBilling) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    if (!skuDetailsList.isEmpty()) {
                        val skuDetailsTokens = ArrayList<String>()
                        val iterator = skuDetailsList.iterator()
                        if (iterator.hasNext()) {
                            throw IteratorCasts.castFailure(iterator)
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (skuDetailsList.size > 1) {
                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                            if (1 < skuDetailsList.size) {
                                throw ListCasts.castFailure(skuDetailsList, 1)
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        // The capacity is size - 1. An empty list would give -1, which ArrayList
                        // rejects, so this branch needs at least one product.
                        val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                        val skuDetailsTokens = ArrayList<String>()
                        val offerIdTokens = ArrayList<String>()
                        val serializedDocids = ArrayList<String>()
                        for (index in 0 until productParamsList.size) {
                            val itemParams = productParamsList[index] as ProductDetailsParams
                            val itemDetails = itemParams.productDetails
                            if (!itemDetails.skuDetailsToken.isEmpty()) {
                                skuDetailsTokens.add(itemDetails.skuDetailsToken)
                            }
                            // Offer tokens are collected for every product, including the first,
                            // in list order. Only the SKU id lists leave out the first product.
                            offerIdTokens.add(itemParams.offerToken)
                            if (!TextUtils.isEmpty(itemDetails.serializedDocid)) {
                                serializedDocids.add(itemDetails.serializedDocid)
                            }
                            // The first product is the primary one; the rest are sent as additional SKUs.
                            if (index > 0) {
                                additionalSkus.add((productParamsList[index] as ProductDetailsParams).productDetails.productId)
                                additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).productDetails.productType)
                            }
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (!serializedDocids.isEmpty()) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                        }
                        if (!additionalSkus.isEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    // This branch always writes SKU_OFFER_ID_TOKEN_LIST, so a service without
                    // offer-token support always fails here.
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                        val notSupported = BillingResults.offerTokensNotSupported
                        client.logFailure(BillingLogs.failure(21, 2, notSupported))
                        client.deliverPurchasesResult(notSupported)
                        return@launch
                    }
                    val hasSkuPackageName: Boolean
                    // optString returns "" for a missing key, so the empty check also covers an
                    // absent packageName. The result decides whether API version 15 is eligible.
                    if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                        bundle.putString("skuPackageName", firstParams.productDetails.json.optString("packageName"))
                        hasSkuPackageName = true
                    } else {
                        hasSkuPackageName = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    // The PROXY_PACKAGE extra of the calling activity is forwarded. A missing
                    // package is recorded as "package not found" instead of aborting the launch.
                    val activityIntent = activity.intent
                    if (activityIntent == null) {
                        zzb.zzk("BillingClient", "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                client.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // Buy intent API version depends on the features the service supports.
                    val apiVersion = if (client.productDetailsSupported && !productParamsList.isEmpty()) {
                        17
                    } else if (client.packageNameSupported && hasSkuPackageName) {
                        15
                    } else if (client.pendingPurchasesSupported) {
                        9
                    } else {
                        6
                    }
                    future = client.executeAsync(
                        LaunchFlowTask(client, apiVersion, firstProductId, firstProductType, productDetailsParams, bundle),
                        5000L,
                        null,
                        client.uiHandler
                    )
                    failureReason = 78
                } else {
                    future = client.executeAsync(
                        BillingCallable(client, firstProductId, firstProductType, 2),
                        5000L,
                        null,
                        client.uiHandler
                    )
                    failureReason = 80
                }

                try {
                    if (future == null) {
                        val disconnected = BillingResults.serviceDisconnected
                        client.logFailure(BillingLogs.failure(25, 2, disconnected))
                        client.deliverPurchasesResult(disconnected)
                        return@launch
                    }
                    // The wait is capped at 5000 ms. Both TimeoutException and
                    // CancellationException below become serviceTimeout, and any other exception
                    // becomes serviceDisconnected.
                    val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode = zzb.zzb(response, "BillingClient")
                    val debugMessage = zzb.zzg(response, "BillingClient")
                    if (responseCode != 0) {
                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                        val failure = BillingResults.create(responseCode, debugMessage)
                        // Reason 23 is logged when the service answered with an error Bundle. A
                        // null Bundle logs 78 or 80, depending on which launch path ran.
                        client.logFailure(BillingLogs.failure(if (response != null) 23 else failureReason, 2, failure))
                        client.deliverPurchasesResult(failure)
                        return@launch
                    }
                    // Only the purchase screen is opened here. The purchase outcome arrives later
                    // through onPurchasesUpdated, which resumes the continuation.
                    val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                    buyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                    activity.startActivity(buyIntent)
                } catch (e: TimeoutException) {
                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val timeout = BillingResults.serviceTimeout
                    client.logFailure(BillingLogs.failure(4, 2, timeout))
                    client.deliverPurchasesResult(timeout)
                } catch (e: CancellationException) {
                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val timeout = BillingResults.serviceTimeout
                    client.logFailure(BillingLogs.failure(4, 2, timeout))
                    client.deliverPurchasesResult(timeout)
                } catch (e: Exception) {
                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    val disconnected = BillingResults.serviceDisconnected
                    client.logFailure(BillingLogs.failure(5, 2, disconnected))
                    client.deliverPurchasesResult(disconnected)
                }
            }
        }
    }

    /**
     * Options are returned in input order. An option whose productId the store did not return is
     * dropped. An empty option list makes queryProducts throw IllegalArgumentException.
     */
    override suspend fun getAvailableTickets(readerPurchaseOptions: List<PurchaseOption>): List<PurchaseOption> {
        if (!startConnection()) throw SubscriptionException.GetProductFailed("Connection Failed")

        val productDetailsList = queryProducts(readerPurchaseOptions.map { it.productId })

        // If the same productId appears more than once, the last ProductDetails wins.
        val productMap = mutableMapOf<String, ProductDetails>().apply {
            productDetailsList.forEach { productDetail ->
                this[productDetail.productId] = productDetail
            }
        }

        return readerPurchaseOptions.mapNotNull { option ->
            productMap[option.productId]?.let { productDetail ->
                val (display, duration, ammount) = productDetail.durationAndPriceState()
                option.copy(duration = duration, displayPrice = display, amount = ammount)
            }
        }
    }

    override suspend fun getMarketPurchase(): MarketPurchase? {
        if (!startConnection()) throw SubscriptionException.GetPurchaseFailed("Connection Failed")

        // Suspends until PurchasesResultListener receives the subscription purchases, or until the
        // 30000 ms timeout reports through the same listener.
        val purchases = suspendCancellableCoroutine<List<Purchase>> { cont ->
            val client = billingClient
            val listener = PurchasesResultListener(cont)
            if (!client.isReady()) {
                val disconnected = BillingResults.serviceDisconnected
                client.logFailure(BillingLogs.failure(2, 9, disconnected))
                listener.onResult(disconnected, zzai.zzk())
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzk("BillingClient", "Please provide a valid product type.")
                val invalidType = BillingResults.invalidProductType
                client.logFailure(BillingLogs.failure(50, 9, invalidType))
                listener.onResult(invalidType, zzai.zzk())
            } else if (client.executeAsync(
                    IndexedCallable(5, client, listener),
                    30000L,
                    TimeoutRunnable(6, client, listener),
                    if (Looper.myLooper() == null) client.uiHandler else Handler(Looper.myLooper()!!)
                ) == null
            ) {
                val failure = if (client.connectionState != 0 && client.connectionState != 3) {
                    BillingResults.asyncFailed
                } else {
                    BillingResults.serviceDisconnected
                }
                client.logFailure(BillingLogs.failure(25, 9, failure))
                listener.onResult(failure, zzai.zzk())
            }
        }

        // Skips pending purchases and purchases made for another package.
        val purchase = purchases.firstOrNull {
            // A missing purchaseState defaults to 1, so a purchase without that key is not treated
            // as pending.
            it.c.optInt(
                "purchaseState",
                1
            ) != 4 && it.c.optString("packageName") == "com.example.fanapp"
        }

        return purchase?.let {
            val obfuscatedAccountId = it.c.optString("obfuscatedAccountId")
            val obfuscatedProfileId = it.c.optString("obfuscatedProfileId")
            val accountIdentifiers = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                null
            } else {
                ValueHolder(obfuscatedAccountId, 12)
            }
            MarketPurchase(
                it.c.optString("orderId").ifEmpty { null }
                    ?: "",
                it.a().firstOrNull() ?: "",
                it.c.optString(
                    "token",
                    it.c.optString("purchaseToken")
                ),
                it.c.optBoolean("autoRenewing"),
                accountIdentifiers?.value ?: ""
            )
        }
    }

    /**
     * Every update is forwarded, including ones not started by buy, and goes to whichever callback
     * was installed last.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        purchasesCallback(billingResult, purchases)
    }

    // First pricing phase of the first subscription offer: formatted price, billing period and price amount.
    private fun ProductDetails.durationAndPriceState(): Triple<String, String, Float> {
        val pricingPhase = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        return if (pricingPhase != null) {
            // Example: 4990000 micros / 1E06 = 4.99. The value is narrowed to Float for the
            // option's amount.
            val amount = (pricingPhase.priceAmountMicros / 1E06).toFloat()
            Triple(pricingPhase.formattedPrice, pricingPhase.billingPeriod, amount)
        } else {
            // A product with no offer or no pricing phase gets empty strings and an amount of 0.
            Triple("", "", 0.0F)
        }
    }

    companion object {
        /**
         * Builds params that replace the subscription identified by oldPurchaseToken. The external
         * transaction id is always empty here, so an empty oldPurchaseToken throws
         * IllegalArgumentException, as does an empty offer token.
         */
        private fun ProductDetails.buildBillingFlowParams(
            oldPurchaseToken: String, isDeferred: Boolean, obfuscatedAccountId: String
        ): androidx.compose.ui.graphics.layer.a_2 {
            val offerToken = subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            val flowBuilder = BillingFlowBuilder(20, false)
            val defaultUpdateBuilder = androidx.compose.foundation.lazy.a_2(7)
            defaultUpdateBuilder.b = 0
            defaultUpdateBuilder.c = true
            flowBuilder.updateParams = defaultUpdateBuilder
            val productParamsBuilder = ProductParamsBuilder()
            productParamsBuilder.productDetails = this@buildBillingFlowParams
            val oneTimeOffer = oneTimePurchaseOfferDetails()
            if (oneTimeOffer != null) {
                val oneTimeOfferToken = oneTimeOffer.offerToken
                if (oneTimeOfferToken != null) {
                    productParamsBuilder.offerToken = oneTimeOfferToken
                }
            }
            // The empty-token check runs before the token is assigned, so a product without
            // subscription offers never reaches the params.
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            productParamsBuilder.offerToken = offerToken
            zzaa.zzc(
                productParamsBuilder.productDetails as ProductDetails,
                "ProductDetails is required for constructing ProductDetailsParams."
            )
            if ((productParamsBuilder.productDetails as ProductDetails).subscriptionOfferDetails != null) {
                zzaa.zzc(
                    productParamsBuilder.offerToken as String?,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions."
                )
            }
            flowBuilder.productParamsList = ArrayList(listOf(ProductDetailsParams(productParamsBuilder)))

            // 6 defers the change to the next renewal, 2 charges the prorated price immediately.
            val replacementMode = if (isDeferred) 6 else 2
            val hasOldPurchase = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null)
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransactionId) {
                throw IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                )
            }
            if (!hasOldPurchase && noExternalTransactionId) {
                throw IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external transaction id must be provided."
                )
            }
            val updateParams = SubscriptionUpdate()
            updateParams.oldPurchaseToken = oldPurchaseToken
            updateParams.replacementMode = replacementMode
            // A fresh update builder replaces the default installed earlier. It carries the old
            // purchase token and the replacement mode into the flow params.
            val updateBuilder = androidx.compose.foundation.lazy.a_2(7)
            updateBuilder.d = updateParams.oldPurchaseToken
            updateBuilder.b = updateParams.replacementMode
            flowBuilder.updateParams = updateBuilder
            flowBuilder.accountId = obfuscatedAccountId
            return flowBuilder.build()
        }
    }
}
