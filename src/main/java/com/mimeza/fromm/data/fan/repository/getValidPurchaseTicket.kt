/*
 * Emits one ValidPurchaseTicketModel, using the cached purchase ticket when present and otherwise
 * forcing a server fetch before reading state again.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ValidPurchaseTicketModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun TicketRepository.getValidPurchaseTicket(): Flow<ValidPurchaseTicketModel> = flow {
    try {
        val ticket = state.purchaseTicket.get()
        if (ticket != null) {
            emit(ValidPurchaseTicketModel(ticket))
            // Returning here keeps a cached ticket from triggering the network fetch below.
            return@flow
        }

        // 캐시에 없으면 서버에서 새로 로드 (강제 재로드)
        fanRepository.fetchPurchaseTicket(force = true, withCache = false)
        // This may emit a null ticket if the fetch left state empty.
        emit(ValidPurchaseTicketModel(ticket = state.purchaseTicket.get()))
    } catch (e: AppException.AuthorizationFailed) {
        errorReporter.handleAuthorizationFailure()
        currentCoroutineContext().cancel()
    }
}
