/*
 * Emits a single PurchaseProductsModel built from the products and purchase ticket cached in
 * state, first fetching through fanRepository whichever of the two is missing.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.PurchaseProductsModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun TicketRepository.getTicketProducts(): Flow<PurchaseProductsModel> = flow {
    try {
        var products = state.products.get()
        var ticket = state.purchaseTicket.get()

        // products or ticket이 없으면 각각 호출
        if (products == null) {
            fanRepository.fetchProducts()
        }
        if (ticket == null) {
            fanRepository.fetchPurchaseTicket(force = true, withCache = false)
        }

        // 다시 값 가져오기
        products = state.products.get() ?: emptyList()
        ticket = state.purchaseTicket.get()

        emit(PurchaseProductsModel(products, ticket))
    } catch (e: AppException.AuthorizationFailed) {
        errorReporter.handleAuthorizationFailure()
        // After reporting, this cancels the collector's coroutine, so nothing is emitted.
        currentCoroutineContext().cancel()
    }
}
