package com.mimeza.fromm.data.fan.repository.billing

import com.microsoft.clarity.ih.e
import com.microsoft.clarity.l4.t
import com.microsoft.clarity.x7.q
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
        if (repository.billingClient.a()) {
            // Queries purchases of type "subs". e(scope) receives the result.
            val queryParams = t(0)
            queryParams.b = "subs"
            repository.billingClient.b(q(queryParams), e(scope))
        } else {
            repository.executeWhenConnected { connected ->
                if (connected) {
                    val queryParams = t(0)
                    queryParams.b = "subs"
                    repository.billingClient.b(q(queryParams), e(scope))
                } else {
                    scope.close(BillingServiceException.ConnectException(""))
                }
            }
        }

        // Limits the wait to 5000 ms. If the producer is still open by then, it is closed with a
        // "connection timeout" ConnectException.
        scope.run {
            launch {
                delay(5000)
                close(BillingServiceException.ConnectException("connection timeout"))
            }
        }

        scope.awaitClose()
    }
}
