package com.mimeza.fromm.data.fan.repository.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 구매 (구매창) 열기
 */
internal class BuyFlow(
    private val repository: BillingRepository,
    private val activity: Activity,
    private val params: BillingFlowParams,
) {

    /**
     * Starts the buy screen once the client is connected, then suspends until the producer is
     * closed. Purchase results arrive later through the collector started in launchBuyFlow.
     */
    suspend fun run(scope: ProducerScope<Unit>) {
        if (repository.billingClient.isReady) {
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
         * The purchase collector at the end is started in every case, even when the buy screen
         * never opens.
         */
        fun launchBuyFlow(
            activity: Activity,
            params: BillingFlowParams,
            repository: BillingRepository,
            scope: ProducerScope<Unit>,
        ) {
            val client = repository.billingClient

            // Opens the store's buy screen; a failure comes back through the purchases listener,
            // like every purchase result.
            client.launchBillingFlow(activity, params)

            // 구매 결과를 수집해 채널로 전달
            CoroutineScope(scope.coroutineContext).launch {
                // Runs on the producer's context, so the collection is cancelled together with the
                // producer.
                repository.flow.collect(PurchaseResultCollector(scope))
            }
        }
    }
}
