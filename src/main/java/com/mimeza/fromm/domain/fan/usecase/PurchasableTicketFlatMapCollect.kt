/*
 * Looks up billing products for the model's ticket Play Store ids and re-emits everything that a
 * PurchasableTicketProductFlow built over them produces.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.PurchaseProductsModel
import com.mimeza.fromm.data.fan.repository.billing.BillingConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.collectPurchasableTickets(
    model: PurchaseProductsModel,
    billingConnection: BillingConnection,
    useCase: GetPurchasableTicketUseCase,
) {
    val playStoreIds = model.tickets.map { it.playStoreId }
    val productFlow = billingConnection.productFlow(playStoreIds)
    // emitAll suspends until this inner flow completes.
    emitAll(PurchasableTicketProductFlow(productFlow, useCase, model, 2))
}
