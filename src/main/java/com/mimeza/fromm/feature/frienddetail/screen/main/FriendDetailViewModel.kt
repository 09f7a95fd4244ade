/*
 * Turns friend-detail user actions into effects and state updates. Each action is handled in its
 * own coroutine on viewModelScope. InitData loads friends and the purchase ticket through the use
 * case and applies them as a reducer. Clicks become navigation or dialog effects, and the
 * cancellation steps also send analytics events built from the current purchase ticket. Failures
 * in those coroutines end in handleException, which turns them into error effects.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import billing.PurchaseTicket
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.subscription.GetSubscriptionFriendsUseCase
import kotlinx.coroutines.launch
import org.json.JSONObject

class FriendDetailViewModel(
    private val subscriptionUseCase: GetSubscriptionFriendsUseCase,
    private val analytics: AnalyticsLogger,
) : BaseViewModel<FriendDetailState, FriendDetailEffect>(FriendDetailState()) {
    /**
     * Dispatch entry point. The cast throws ClassCastException for any action that is not a
     * FriendDetailAction.
     */
    override fun logAction(action: MviAction) {
        handleAction(action as FriendDetailAction)
    }

    /**
     * AuthorizationFailed gets its own effect, and any other failure becomes a generic ShowError.
     */
    override suspend fun handleException(e: Throwable) {
        when (e) {
            is AppException.AuthorizationFailed ->
                emitEffect(FriendDetailEffect.AuthorizationFailed)
            else ->
                emitEffect(FriendDetailEffect.ShowError)
        }
    }

    /**
     * Properties attached to cancellation analytics events. interval_period is always sent as 1.
     */
    private fun buildPurchaseJson(purchaseTicket: PurchaseTicket) =
        JSONObject().apply {
            put("purchase_ticket_id", purchaseTicket.ticket.id)
            put("start_date", purchaseTicket.startAt)
            put("end_date", purchaseTicket.endAt)
            put("interval_period", 1)
            put("slot", purchaseTicket.ticket.slot)
        }

    private suspend fun initData() {
        // The use case result is destructured into the friends list and then the purchase ticket,
        // and both are passed as-is to the reducer.
        val (friends, purchase) = subscriptionUseCase.invoke()

        emitReducer(SetFriendAndPurchaseTicket(friends, purchase))
    }

    fun handleAction(action: FriendDetailAction) {
        // Calls the base implementation directly rather than the override above, so the action is
        // logged without being dispatched again.
        super.logAction(action)

        // Failures inside the block are routed through the base view model's exception handler
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                FriendDetailAction.InitData -> {
                    initData()
                }

                FriendDetailAction.OnClickAddFriend -> {
                    emitEffect(FriendDetailEffect.ToAddFriend)
                }

                FriendDetailAction.OnClickEditSubscription -> {
                    analytics.track(
                        null,
                        EventAction.CLICK_BUTTON.toEventName("edit_subscription_general"),
                    )
                    emitEffect(FriendDetailEffect.ToEditSubscription)
                }

                is OnClickProfile -> {
                    emitEffect(ToProfile(action.artiId))
                }

                FriendDetailAction.OnClickSubscriptionInfo -> {
                    emitEffect(FriendDetailEffect.ToSubscriptionInfo)
                }

                FriendDetailAction.OnClickCancelSubscription -> {
                    // Reads the latest state. With no purchase loaded, the click is ignored and
                    // neither analytics nor the dialog effect is sent.
                    val purchaseTicket = (state.value as FriendDetailState).purchaseTicket
                    if (purchaseTicket == null) return@launch

                    val eventAction = EventAction.VIEW_PAGE.toEventName("ticket_cancellation_confirmation")
                    analytics.track(
                        buildPurchaseJson(purchaseTicket),
                        eventAction,
                    )

                    // The confirmation effect carries the ticket's end time.
                    emitEffect(FriendDetailEffect.ShowCancelConfirmation(purchaseTicket.endAt))
                }

                FriendDetailAction.OnCancelSubscription -> {
                    emitEffect(FriendDetailEffect.ToCancelSubscription)
                }

                // Unlike OnCancelSubscription, this path logs a click event before emitting the
                // same ToCancelSubscription effect, and it does nothing when no purchase is
                // loaded.
                FriendDetailAction.OnClickConfirmCancel -> {
                    val purchaseTicket = (state.value as FriendDetailState).purchaseTicket
                    if (purchaseTicket == null) return@launch

                    val eventAction = EventAction.CLICK_BUTTON.toEventName("cancel_subscription_general")
                    analytics.track(
                        buildPurchaseJson(purchaseTicket),
                        eventAction,
                    )
                    emitEffect(FriendDetailEffect.ToCancelSubscription)
                }

                FriendDetailAction.OnClickBack -> {
                    emitEffect(FriendDetailEffect.NavigateBack)
                }
            }
        }
    }
}
