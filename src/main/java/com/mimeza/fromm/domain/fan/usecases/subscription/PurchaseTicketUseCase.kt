/*
 * Runs a subscription purchase and returns an Effect describing its outcome. It first checks the
 * requested plan change against the store's current purchase, then launches the store purchase
 * flow with the fan's id. The result is verified through the subscription repository, replaced by
 * a downgrade call when one is requested, and stored as a formatted purchase id.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription

import billing.Downgrade
import billing.NewPurchase
import billing.NoChange
import billing.PlanChange
import billing.TicketStatus
import billing.Upgrade
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.handler.launchPurchaseFlow
import repository.FanRepository
import repository.SubscriptionRepository
import javax.inject.Inject

class PurchaseTicketUseCase @Inject constructor(
    private val inAppBillingHandler: InAppBillingHandler,
    private val subscriptionRepository: SubscriptionRepository,
    private val fanRepository: FanRepository,
) {

    /** True when the purchase should not go ahead: no plan change, or the store's current purchase doesn't match the expected one. */
    private suspend fun checkIfMismatch(planChange: PlanChange): Boolean {
        val marketPurchase = inAppBillingHandler.getMarketPurchase()

        return when (planChange) {
            // With no plan change there is nothing to buy, so the purchase is always stopped.
            NoChange -> true
            // A new purchase is allowed only when the store reports no existing purchase.
            NewPurchase -> marketPurchase != null
            is Downgrade -> marketPurchase?.purchaseId != planChange.usingTicket.purchaseId
            is Upgrade -> marketPurchase?.purchaseId != planChange.usingTicket.purchaseId
        }
    }

    @Throws(
        SubscriptionException.PurchaseAccountMisMatch::class,
        SubscriptionException.TicketNotFound::class,
        SubscriptionException.VerifyFailed::class,
    )
    suspend operator fun invoke(state: VersionState): Effect {
        // The check runs before the profile is fetched or any billing UI is shown.
        if (checkIfMismatch(state.planChange)) {
            return MismatchEffect
        }

        // This call sits outside the try, so its failures reach the caller instead of becoming an
        // Effect.
        val fanProfile = fanRepository.getFanProfile(false, false)
        return try {
            val purchaseResult = inAppBillingHandler.launchPurchaseFlow(state.product.productId, fanProfile.id,
                state.planChange, state.activity.get())

            var ticket = subscriptionRepository.verifyPurchase(purchaseResult.productId, purchaseResult.purchaseToken, true)

            // For a downgrade, the ticket from verifyPurchase is replaced, so the stored id comes
            // from the downgrade result.
            if (state.planChange is Downgrade) {
                ticket = subscriptionRepository.downgrade(state.product.productId, purchaseResult.purchaseToken)
            }

            // The store's purchase id and auto-renew flag are combined with the ticket's own id
            // and whether it is cancelled.
            subscriptionRepository.setPurchaseId(
                subscriptionRepository.format(
                    purchaseResult.purchaseId,
                    purchaseResult.autoRenewal,
                    ticket.purchaseId,
                    ticket.status is TicketStatus.Cancelled))

            ConfirmEffect(ticket)
        } catch (e: SubscriptionException.UserCancelled) {
            // Only UserCancelled and PurchaseFailed become Effects here; other exceptions, such as
            // those in @Throws, propagate.
            CancelledEffect
        } catch (e: SubscriptionException.PurchaseFailed) {
            FailedEffect
        }
    }
}
