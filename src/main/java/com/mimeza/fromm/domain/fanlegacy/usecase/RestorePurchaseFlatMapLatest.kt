/*
 * Restores a purchase by taking the first Play Store purchase and its first product id, then
 * re-emitting the flow from the ticket repository's restore call with that purchase token; later
 * purchases are ignored.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.data.fan.repository.TicketRepository
import com.mimeza.fromm.data.fan.repository.billing.BillingServiceException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RestorePurchaseFlatMapLatest(private val owner: RestorePurchaseUseCase) {

    /**
     * Google PlayStore에서 조회된 구매 내역이 있는 경우 서버에 구매 내역 복구 요청
     *
     * @param purchases 구매 내역 목록
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, purchases: List<Purchase>) {
        val purchase = purchases.firstOrNull()
        val productId = purchase?.skus?.firstOrNull()

        // An empty list, or a first purchase with no skus, fails with RestoreException and emits
        // nothing.
        if (purchase == null || productId == null) {
            throw BillingServiceException.RestoreException()
        }

        col(collector, productId, purchase)
    }

    private suspend fun col(collector: FlowCollector<Any?>, productId: String, purchase: Purchase) {
        val com = (owner.ticketRepository as TicketRepository).restore(playStorePid = productId, playStorePKey = purchase.purchaseToken)

        collector.emitAll(com)
    }
}
