package com.mimeza.fromm.data.fan.repository.billing

import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzb
import com.microsoft.clarity.i6.d
import com.microsoft.clarity.ih.e
import com.microsoft.clarity.w.j
import com.microsoft.clarity.x7.o
import com.microsoft.clarity.x7.p
import com.microsoft.clarity.x7.s
import com.microsoft.clarity.x7.v
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.ArrayList
import java.util.HashSet

/**
 * 구독 상품 정보 쿼리
 */
internal class SubscriptionProductsFlow(
    private val repository: BillingRepository,
    private val productIds: List<String>
) {

    /**
     * Same pattern as the buy flow: query when connected, or close with ConnectException. The
     * completer e(scope) hands the result to the producer, which stays open until it is closed.
     */
    suspend fun run(scope: ProducerScope<Unit>) {
        if (repository.billingClient.a()) {
            querySubscriptionProducts(repository, productIds, scope)
        } else {
            repository.executeWhenConnected { connected ->
                if (connected) {
                    querySubscriptionProducts(repository, productIds, scope)
                } else {
                    scope.close(BillingServiceException.ConnectException(""))
                }
            }
        }
        scope.awaitClose()
    }

    private companion object {
        fun querySubscriptionProducts(
            repository: BillingRepository,
            productIds: List<String?>, scope: ProducerScope<Unit>
        ) {
            val productList = ArrayList<o>()
            val params = d(null as com.microsoft.clarity.al.e?)

            // One null id fails the whole query with IllegalArgumentException. The check runs
            // after the builder is filled but before the product is added.
            for (productId in productIds) {
                val newBuilder = com.microsoft.clarity.i6.b()
                newBuilder.b = productId
                newBuilder.c_3 = "subs"
                if (productId == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                productList.add(o(newBuilder))
            }

            // An empty productIds list throws instead of sending a query.
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            } else {
                // "play_pass_subs" is skipped when checking that all products share one type. Two
                // or more other types throw.
                val productTypeSet = HashSet<String?>()
                for (product in productList) {
                    if (product.b != "play_pass_subs") {
                        productTypeSet.add(product.b)
                    }
                }
                if (productTypeSet.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }
                params.b = zzaf.zzj(productList)

                val billingClient = repository.billingClient
                val queryProductDetailsParams = p(params)
                val completer = e(scope)
                // Every early exit still calls completer.b with an empty list, so the producer
                // always receives a result.
                if (!billingClient.a()) {
                    val billingLogger = billingClient.f
                    val billingResult = v.h
                    billingLogger.t(
                        com.microsoft.clarity.pa.a.X1(
                            2,
                            7,
                            billingResult
                        )
                    )
                    completer.b(billingResult, ArrayList())
                    return
                }

                if (!billingClient.p) {
                    zzb.zzk("BillingClient", "Querying product details is not supported.")
                    val billingLogger2 = billingClient.f
                    val billingResult2 = v.m
                    billingLogger2.t(
                        com.microsoft.clarity.pa.a.X1(
                            20,
                            7,
                            billingResult2
                        )
                    )
                    completer.b(billingResult2, ArrayList())
                    return
                }

                val future = billingClient.h(
                    s(
                        billingClient, queryProductDetailsParams, completer, 2
                    ), 30000L, j(
                        billingClient, completer, 14
                    ), billingClient.d()
                )

                // A null future means the query never ran. The completer receives client.f() and
                // an empty list.
                if (future == null) {
                    val f = billingClient.f()
                    billingClient.f.t(
                        com.microsoft.clarity.pa.a.X1(
                            25,
                            7,
                            f
                        )
                    )
                    completer.b(f, ArrayList())
                }
            }
        }
    }
}
