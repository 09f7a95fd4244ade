package com.mimeza.fromm.data.fan.repository.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 구독 상품 정보 쿼리
 */
internal class SubscriptionProductsFlow(
    private val repository: BillingRepository,
    private val productIds: List<String>
) {

    /**
     * Same pattern as the buy flow: query when connected, or close with ConnectException. The
     * completer QueryResultListener(scope) hands the result to the producer, which stays open until it is closed.
     */
    suspend fun run(scope: ProducerScope<Unit>) {
        if (repository.billingClient.isReady) {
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
            productIds: List<String>, scope: ProducerScope<Unit>
        ) {
            // The served builders refuse an empty list and mixed product types.
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            // QueryResultListener(scope) receives the result, also when the client is not ready.
            repository.billingClient.queryProductDetailsAsync(params, QueryResultListener(scope))
        }
    }
}
