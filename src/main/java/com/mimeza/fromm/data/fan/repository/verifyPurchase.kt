/*
 * Verifies a purchase receipt through fanRepository, passing the force flag along, then emits the
 * purchase ticket found in state. Failures are translated in the same way as in notifyDowngrade.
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

fun TicketRepository.verifyPurchase(
    productId: String,
    purchaseToken: String,
    force: Boolean,
): Flow<ValidPurchaseTicketModel> = flow {
    // Each catch either rethrows as ApiException or cancels, so at most one value is emitted, and
    // only on success.
    return@flow try {
        // 영수증 검증 시작
        fanRepository.verifyPurchase(
            productId = productId,
            purchaseToken = purchaseToken,
            force = force
        )

        // 새로운 구매 티켓 상태를 emit
        emit(ValidPurchaseTicketModel(ticket = state.purchaseTicket.get()))
    } catch (e: SubscriptionException.PurchaseAccountMisMatch) {
        // These codes match those in notifyDowngrade, so callers can handle errors from both flows
        // alike.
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
        // Authorization failures end collection by cancellation rather than by an exception, after
        // errorReporter has been told.
        currentCoroutineContext().cancel()
    }
}
