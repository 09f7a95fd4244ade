/*
 * Queries the user's subscription purchases, first waiting for a connection when the client is not
 * ready, and holds the producer open until something closes it. QueryResultListener(scope) takes
 * the query result, a failed connection closes scope with ConnectException, and a coroutine in
 * scope closes it after 5 seconds.
 */
package com.mimeza.fromm.data.fan.repository.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * 구독 구매 내역 조회
 */
internal class SubscriptionPurchasesFlow(
    private val repository: BillingRepository
) {

    suspend fun run(scope: ProducerScope<Unit>) {
        if (repository.billingClient.isReady) {
            // Queries purchases of type "subs". QueryResultListener(scope) receives the result.
            val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
            repository.billingClient.queryPurchasesAsync(queryParams.build(), QueryResultListener(scope))
        } else {
            repository.executeWhenConnected { connected ->
                if (connected) {
                    val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    repository.billingClient.queryPurchasesAsync(queryParams.build(), QueryResultListener(scope))
                } else {
                    scope.close(BillingServiceException.ConnectException(""))
                }
            }
        }

        // After 5000 ms this closes scope with ConnectException("connection timeout"). If the
        // listener has already closed the channel, this later close returns false and changes
        // nothing.
        scope.run {
            launch {
                delay(5000)
                close(BillingServiceException.ConnectException("connection timeout"))
            }
        }

        // Suspends until scope's channel is closed by the listener, the connect failure or the
        // timer, or until the collector cancels it.
        scope.awaitClose()
    }
}
