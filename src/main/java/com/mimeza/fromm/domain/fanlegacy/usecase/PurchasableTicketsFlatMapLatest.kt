package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.PurchaseProductsModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 티켓 상품의 PlayStore productId를 한 번에 모아 billing에 조회하고, 그 결과 흐름을 방출한다.
 */
class PurchasableTicketsFlatMapLatest(private val owner: GetPurchasableTicketUseCase) {

    /**
     * 구매 가능한 상품 조회 결과를 emit 한다.
     *
     * @param model 티켓 상품 목록
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, model: PurchaseProductsModel) {
        // productId 추출
        val productIds = model.tickets.map { it.playStoreId }

        // All ticket ids go to billing in one call, and that result is emitted through
        // TicketPurchasabilityFlow with the model. An empty ticket list still queries billing.
        collector.emitAll(
            TicketPurchasabilityFlow(
            owner.billingRepository.getPurchasable(productIds),
            owner,
            model,
            2
        ))
    }
}
