/*
 * Turns each FriendDetailAction into navigation effects, reducers and analytics events for a
 * friend detail screen. Each action passes to the base class first and is then handled in a
 * coroutine on viewModelScope with internalExceptionHandler as its context. State starts as
 * FriendDetailUiState with an empty list, no ticket info and InitialStatus. LoadData fills that
 * state through the companion's initData, which reads the subscription use case and the friends
 * repository. Ticket-related actions read the current ticketInfo and send it to analytics as JSON.
 */
package com.mimeza.fromm.feature.frienddetail.main

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import billing.PurchaseTicket
import kotlinx.coroutines.launch
import org.json.JSONObject
import repository.ArtiRepository

class FriendDetailViewModel(
    private val subscriptionUseCase: SubscriptionUseCase,
    private val analytics: AnalyticsLogger,
    private val artiRepository: ArtiRepository,
) : BaseViewModel<FriendDetailAction>(
    FriendDetailUiState(emptyList(), null, InitialStatus)
) {

    override suspend fun handleException(throwable: Throwable) {
        // AuthorizationFailed leads to OpenAppEvent. Any other throwable, including other
        // AppException types, emits RefreshAction instead.
        when (throwable) {
            is AppException.AuthorizationFailed -> {
                emitEffect(OpenAppEvent)
            }
            else -> {
                emitReducer(RefreshAction)
            }
        }
    }

    override fun action(action: FriendDetailAction) {
        // super.action runs synchronously, before the launched block below starts.
        super.action(action)
        viewModelScope.launch(context = internalExceptionHandler) {
            when (action) {
                LoadData -> {
                    initData(this@FriendDetailViewModel)
                }
                GoodbyeAction -> {
                    emitEffect(GoodbyeEvent)
                }
                EditSubscriptionAction -> {
                    analytics.track(
                        null,
                        EventAction.CLICK_BUTTON.toEventName("edit_subscription_general")
                    )
                    emitEffect(OpenTicketEvent)
                }
                is FanProfileAction -> {
                    emitEffect(
                        OpenFanProfileEvent(
                            action.fan
                        )
                    )
                }
                SearchAction -> {
                    emitEffect(OpenSearchEvent)
                }
                ViewCancelConfirmation -> {
                    (state.value as FriendDetailUiState).ticketInfo?.let {
                        analytics.track(
                            buildTicketJson(it),
                            EventAction.VIEW_PAGE.toEventName("ticket_cancellation_confirmation")
                        )
                        emitReducer(ShowFailure)
                    }
                }
                OpenSubscriptionAction -> {
                    emitEffect(OpenSubscriptionEvent)
                }
                SuccessAction -> {
                    emitReducer(ShowSuccess)
                }
                CancelSubscriptionAction -> {
                    (state.value as FriendDetailUiState).ticketInfo?.let {
                        analytics.track(
                            buildTicketJson(it),
                            EventAction.CLICK_BUTTON.toEventName("cancel_subscription_general")
                        )
                        // OpenSubscriptionEvent is emitted before the ShowSuccess reducer. With
                        // null ticketInfo nothing here runs, not even the navigation.
                        emitEffect(OpenSubscriptionEvent)
                        emitReducer(ShowSuccess)
                    }
                }
                CloseAction -> {
                    emitEffect(CloseEvent)
                }
                CancelLoading -> {
                    emitReducer(ShowSuccess)
                }
            }
        }
    }

    companion object {
        /**
         * Serialises a PurchaseTicket for analytics. interval_period is always 1, whatever the
         * ticket.
         */
        private fun buildTicketJson(
            ticketInfo: PurchaseTicket
        ): JSONObject = JSONObject().apply {
            put("purchase_ticket_id", ticketInfo.ticket.id)
            put("start_date", ticketInfo.startAt)
            put("end_date", ticketInfo.endAt)
            put("interval_period", 1)
            put("slot", ticketInfo.ticket.slot)
        }

        /**
         * Lives in the companion yet reads the model's private subscriptionUseCase and
         * artiRepository, which Kotlin allows from a companion object.
         */
        private suspend fun initData(
            model: FriendDetailViewModel
        ) {
            val stream = model.subscriptionUseCase
                .execute()
            val tickets = stream.tickets
            // One DowngradeConfirm reducer is emitted only after both the use case and getFriends
            // return, carrying ticketInfo, tickets and friends together. A throw from either call
            // skips the reducer.
            model.emitReducer(
                DowngradeConfirm(
                    stream.ticketInfo, tickets, model.artiRepository.getFriends()
                )
            )
        }
    }
}
