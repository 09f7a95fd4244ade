/*
 * Reports a subscription downgrade through fanRepository, then emits the purchase ticket held in
 * state. Known subscription failures become ApiException values with distinct codes, so callers
 * see a single exception type.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.core.base.exceptions.ApiException
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ValidPurchaseTicketModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun TicketRepository.notifyDowngrade(
    productId: String,
    linkedPurchaseToken: String
): Flow<ValidPurchaseTicketModel> = flow {
    return@flow try {
        // The linked purchase token is sent as purchaseToken. The emitted ticket comes from state,
        // not from this call's return value.
        fanRepository.notifyDowngrade(
            productId = productId,
            purchaseToken = linkedPurchaseToken
        )

        emit(ValidPurchaseTicketModel(ticket = state.purchaseTicket.get()))
    } catch (e: SubscriptionException.PurchaseAccountMisMatch) {
        // Each SubscriptionException case maps to its own code: mismatch is 8005, a missing ticket
        // is 8004 and a failed purchase is 8006. Any exception not caught here propagates
        // unchanged.
        throw ApiException(
            code = 8005L,
            message = "Purchase account mismatch"
        )
    } catch (e: SubscriptionException.TicketNotFound) {
        throw ApiException(
            code = 8004L,
            message = "Ticket not found"
        )
    } catch (e: SubscriptionException.PurchaseFailed) {
        throw ApiException(
            code = 8006L,
            message = "Purchase failed"
        )
    } catch (e: AppException.AuthorizationFailed) {
        errorReporter.handleAuthorizationFailure()
        currentCoroutineContext().cancel()
    }
}
