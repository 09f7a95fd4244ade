package com.mimeza.fromm.data.fan.repository.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.zzak
import com.google.android.gms.internal.play_billing.zzb
import com.microsoft.clarity.r.t
import com.microsoft.clarity.x7.d
import com.microsoft.clarity.x7.f
import com.microsoft.clarity.x7.r
import com.microsoft.clarity.x7.s
import com.microsoft.clarity.x7.v
import com.microsoft.clarity.x7.x
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 구매 (구매창) 열기
 */
internal class BuyFlow(
    private val repository: BillingRepository,
    private val activity: Activity,
    private val params: f,
) {

    /**
     * Starts the buy screen once the client is connected, then suspends until the producer is
     * closed. Purchase results arrive later through the collector started in launchBuyFlow.
     */
    suspend fun run(scope: ProducerScope<Unit>) {
        if (repository.billingClient.a()) {
            launchBuyFlow(activity, params, repository, scope)
        } else {
            // If the client is not ready, the launch waits for the connection callback. A failed
            // connection closes the channel with ConnectException, so collectors get an error
            // instead of waiting forever.
            repository.executeWhenConnected { connected ->
                if (connected) {
                    launchBuyFlow(activity, params, repository, scope)
                } else {
                    scope.close(BillingServiceException.ConnectException(""))
                }
            }
        }

        // Keeps the producer open until the collector closes it. Without this, the flow would end
        // before any purchase result is delivered.
        scope.awaitClose()
    }

    private companion object {
        /**
         * Each failed check logs a result, reports it through client.e and leaves the labelled
         * block. The purchase collector at the end is started in every case, even when the buy
         * screen never opens.
         */
        fun launchBuyFlow(
            activity: Activity,
            params: f,
            repository: BillingRepository,
            scope: ProducerScope<Unit>,
        ) {
            val client = repository.billingClient

            run billingFlow@{
                val serviceConnection = client.d
                if (serviceConnection == null || (serviceConnection.c_3 as x).a_2 == null) {
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            12,
                            2,
                            v.o
                        )
                    )
                    return@billingFlow
                }

                // Readiness is checked again because the connection may have changed since run()
                // tested it.
                if (!client.a()) {
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            2,
                            2,
                            v.h
                        )
                    )
                    client.e(v.h)
                    return@billingFlow
                }

                val paramsV2 = params
                val productDetailsParamsList = ArrayList<Any?>()
                productDetailsParamsList.addAll(paramsV2.f)

                val productDetailsList = paramsV2.e
                t.y(zzak.zza(productDetailsParamsList, null))

                // The first product entry sets the sku and type used for the whole request.
                val firstProductDetailsParams = zzak.zza(productDetailsList, null) as d
                val firstSkuDetails = firstProductDetailsParams.a
                val sku = firstSkuDetails.c
                val skuType = firstSkuDetails.d

                // Subscription items are refused with v.j when client.i is false.
                if (skuType == "subs" && !client.i) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            9,
                            2,
                            v.j
                        )
                    )
                    client.e(v.j)
                    return@billingFlow
                }

                val subscriptionUpdateParams = paramsV2.d
                // Any account or profile id, a set d.d, a nonzero mode field, or either boolean
                // flag counts as extra params. Extra params are refused with v.e unless client.k
                // is set.
                val hasSubscriptionUpdateParams = paramsV2.b != null
                    || paramsV2.c != null
                    || subscriptionUpdateParams.d != null
                    || subscriptionUpdateParams.a != 0
                    || subscriptionUpdateParams.b != 0
                    || paramsV2.a
                    || paramsV2.g

                if (hasSubscriptionUpdateParams && !client.k) {
                    zzb.zzk(
                        "BillingClient",
                        "Current client doesn't support extra params for buy intent."
                    )
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            18,
                            2,
                            v.e
                        )
                    )
                    client.e(v.e)
                    return@billingFlow
                }

                // More than one entry in paramsV2.f is refused with v.k unless client.o is set.
                if (productDetailsParamsList.size > 1 && !client.o) {
                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            19,
                            2,
                            v.k
                        )
                    )
                    client.e(v.k)
                    return@billingFlow
                }

                if (productDetailsList.isNotEmpty() && !client.p) {
                    zzb.zzk(
                        "BillingClient",
                        "Current client doesn't support purchases with ProductDetails."
                    )
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            20,
                            2,
                            v.m
                        )
                    )
                    client.e(v.m)
                    return@billingFlow
                }

                val bundleFuture: Future<*>?
                val launchLogCode: Int
                // Without client.k, only sku and type are sent, with no extra bundle, and the
                // fallback log code is 80. The full bundle path below uses 78.
                if (!client.k) {
                    bundleFuture = client.h(
                        s(client, sku, skuType, 0),
                        5000L,
                        null,
                        client.c
                    )
                    launchLogCode = 80
                } else {
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", client.b)
                    val prorationParams = paramsV2.d
                    // b takes priority over a when both are set. Zero means the field is not set.
                    if (prorationParams.b != 0) {
                        bundle.putInt("prorationMode", prorationParams.b)
                    } else if (prorationParams.a != 0) {
                        bundle.putInt("prorationMode", prorationParams.a)
                    }
                    if (!TextUtils.isEmpty(paramsV2.b)) {
                        bundle.putString("accountId", paramsV2.b)
                    }
                    if (!TextUtils.isEmpty(paramsV2.c)) {
                        bundle.putString("obfuscatedProfileId", paramsV2.c)
                    }
                    if (paramsV2.g) {
                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                    }
                    if (!TextUtils.isEmpty(paramsV2.d.c as String?)) {
                        bundle.putString("oldSkuPurchaseToken", paramsV2.d.c as String?)
                    }
                    if (!TextUtils.isEmpty(paramsV2.d.d as String?)) {
                        bundle.putString("originalExternalTransactionId", paramsV2.d.d as String?)
                    }
                    if (client.l) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (client.s) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    // 이 목록이 비어 있지 않으면 더 진행할 수 없음
                    if (productDetailsParamsList.isNotEmpty()) {
                        t.y(productDetailsParamsList[0])
                        throw NullPointerException()
                    }
                    val arrayList = ArrayList<String>()
                    val arrayList2 = ArrayList<String>()
                    val arrayList3 = ArrayList<String>()
                    val arrayList4 = ArrayList<String>()
                    val arrayList5 = ArrayList<String>()
                    // Every entry adds its token and offer data. Entries from index 1 on are also
                    // listed as additional skus. arrayList and arrayList4 are filled together, so
                    // each sku stays at the same index as its type.
                    for (i in productDetailsList.indices) {
                        val productDetailsParams = productDetailsList[i] as d
                        val skuDetails = productDetailsParams.a
                        if (skuDetails.f.isNotEmpty()) {
                            arrayList3.add(skuDetails.f)
                        }
                        // Added for every entry, so this list keeps the order of
                        // productDetailsList.
                        arrayList2.add(productDetailsParams.b)
                        if (!TextUtils.isEmpty(skuDetails.g)) {
                            arrayList5.add(skuDetails.g)
                        }
                        if (i > 0) {
                            arrayList.add((productDetailsList[i] as d).a.c)
                            arrayList4.add((productDetailsList[i] as d).a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList2)
                    if (arrayList3.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", arrayList3)
                    }
                    if (arrayList5.isNotEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList5)
                    }
                    if (arrayList.isNotEmpty()) {
                        bundle.putStringArrayList("additionalSkus", arrayList)
                        bundle.putStringArrayList("additionalSkuTypes", arrayList4)
                    }
                    // The key is always put just above, even when the list is empty. So this check
                    // always runs, and without client.m the request stops with v.l.
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                        if (!client.m) {
                            client.f.t(
                                com.microsoft.clarity.pa.a.X1(
                                    21,
                                    2,
                                    v.l
                                )
                            )
                            client.e(v.l)
                            return@billingFlow
                        }
                    }
                    val optString = firstProductDetailsParams.a.b.optString("packageName")
                    if (!TextUtils.isEmpty(optString)) {
                        bundle.putString("skuPackageName", optString)
                    }
                    // A PROXY_PACKAGE extra on the launching activity's intent is forwarded. Its
                    // version name is sent with it, or "package not found" when that package is
                    // not installed.
                    val intent = activity.intent
                    if (intent == null) {
                        zzb.zzk("BillingClient", "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // The first matching case wins: 17 when product details are used, 15 when a
                    // package name is present, then 9 if client.l is set, else 6.
                    val mode = if (client.p && productDetailsList.isNotEmpty()) {
                        17
                    } else if (client.n && optString.isNotEmpty()) {
                        15
                    } else if (client.l) {
                        9
                    } else {
                        6
                    }
                    bundleFuture = client.h(
                        r(
                            client, mode, sku, skuType, paramsV2, bundle
                        ), 5000L, null, client.c
                    )
                    launchLogCode = 78
                }
                try {
                    if (bundleFuture == null) {
                        client.f.t(
                            com.microsoft.clarity.pa.a.X1(
                                25,
                                2,
                                v.h
                            )
                        )
                        client.e(v.h)
                        return@billingFlow
                    }
                    // Waits at most 5000 ms for the bundle. A timeout is reported as v.i below.
                    var bundle = bundleFuture.get(5000, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode = zzb.zzb(
                        bundle,
                        "BillingClient"
                    )
                    val debugMessage = zzb.zzg(
                        bundle,
                        "BillingClient"
                    )
                    // Code 0 opens ProxyBillingActivity with the returned PendingIntent. The
                    // purchase outcome then comes back through repository.flow, not here.
                    if (responseCode == 0) {
                        val intent2 = Intent(activity, ProxyBillingActivity::class.java)
                        intent2.putExtra(
                            "BUY_INTENT",
                            bundle!!.getParcelable<PendingIntent?>("BUY_INTENT")
                        )
                        activity.startActivity(intent2)
                        return@billingFlow
                    }
                    zzb.zzk(
                        "BillingClient",
                        "Unable to buy item, Error response code: $responseCode"
                    )
                    val billingResult = v.a(responseCode, debugMessage)
                    // Despite its name, packageName holds a log code: 23 when a bundle came back,
                    // otherwise launchLogCode (80 or 78).
                    val packageName = if (bundle != null) {
                        23
                    } else {
                        launchLogCode
                    }
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            packageName,
                            2,
                            billingResult
                        )
                    )
                    client.e(billingResult)
                } catch (e: TimeoutException) {
                    zzb.zzl(
                        "BillingClient",
                        "Time out while launching billing flow. Try to reconnect",
                        e
                    )
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            4,
                            2,
                            v.i
                        )
                    )
                    client.e(v.i)
                } catch (e2: CancellationException) {
                    zzb.zzl(
                        "BillingClient",
                        "Time out while launching billing flow. Try to reconnect",
                        e2
                    )
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            4,
                            2,
                            v.i
                        )
                    )
                    client.e(v.i)
                } catch (e: Exception) {
                    zzb.zzl(
                        "BillingClient",
                        "Exception while launching billing flow. Try to reconnect", e
                    )
                    client.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            5,
                            2,
                            v.h
                        )
                    )
                    client.e(v.h)
                }
            }

            // 구매 결과를 수집해 채널로 전달
            CoroutineScope(scope.coroutineContext).launch {
                // Runs on the producer's context, so the collection is cancelled together with the
                // producer.
                repository.flow.collect(PurchaseResultCollector(scope))
            }
        }
    }
}
