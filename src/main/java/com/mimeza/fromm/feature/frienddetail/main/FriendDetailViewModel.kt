package com.mimeza.fromm.feature.frienddetail.main

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import kotlinx.coroutines.launch
import org.json.JSONObject
import ticket.TicketInfo

class FriendDetailViewModel(
    private val subscriptionUseCase: SubscriptionUseCase,
    private val analytics: AnalyticsTracker
) : MviViewModel<FriendDetailAction, ProfileMoreAction>(
    ProfileMoreAction(emptyList(), null, InitialStatus)
) {

    override suspend fun handleError(throwable: Throwable) {
        // Authorization failures send OpenAppEvent; every other error posts RefreshAction.
        when (throwable) {
            is AppException.AuthorizationFailed -> {
                send(OpenAppEvent)
            }
            else -> {
                post(RefreshAction)
            }
        }
    }

    override fun action(action: FriendDetailAction) {
        // The base handler runs first, then the branch below runs in a coroutine launched with
        // exceptionHandler.
        super.action(action)
        viewModelScope.launch(context = exceptionHandler) {
            when (action) {
                LoadData -> {
                    initData(this@FriendDetailViewModel)
                }
                GoodbyeAction -> {
                    send(GoodbyeEvent)
                }
                EditSubscriptionAction -> {
                    analytics.track(
                        null,
                        EventAction.CLICK_BUTTON.toEventName("edit_subscription_general")
                    )
                    send(OpenTicketEvent)
                }
                is FanProfileAction -> {
                    send(
                        OpenFanProfileEvent(
                            action.fan
                        )
                    )
                }
                SearchAction -> {
                    send(OpenSearchEvent)
                }
                ViewCancelConfirmation -> {
                    // With no ticketInfo in state this action does nothing: no tracking and no
                    // ShowFailure.
                    state.value.ticketInfo?.let {
                        analytics.track(
                            buildTicketJson(it),
                            EventAction.VIEW_PAGE.toEventName("ticket_cancellation_confirmation")
                        )
                        post(ShowFailure)
                    }
                }
                OpenSubscriptionAction -> {
                    send(OpenSubscriptionEvent)
                }
                SuccessAction -> {
                    post(ShowSuccess)
                }
                CancelSubscriptionAction -> {
                    // Same null rule as above; with a ticket, OpenSubscriptionEvent is sent before
                    // ShowSuccess is posted.
                    state.value.ticketInfo?.let {
                        analytics.track(
                            buildTicketJson(it),
                            EventAction.CLICK_BUTTON.toEventName("cancel_subscription_general")
                        )
                        send(OpenSubscriptionEvent)
                        post(ShowSuccess)
                    }
                }
                CloseAction -> {
                    send(CloseEvent)
                }
                CancelLoading -> {
                    post(ShowSuccess)
                }
            }
        }
    }

    companion object {
        private fun buildTicketJson(
            ticketInfo: TicketInfo
        ): JSONObject = JSONObject().apply {
            put("purchase_ticket_id", ticketInfo.ticket.id)
            put("start_date", ticketInfo.startDate)
            put("end_date", ticketInfo.endDate)
            // Fixed at 1 for every ticket, while the other fields come from ticketInfo.
            put("interval_period", 1)
            put("slot", ticketInfo.ticket.slot)
        }

        /**
         * Lives in the companion and takes the model, so it reaches the private use case through
         * that instance.
         */
        private suspend fun initData(
            model: FriendDetailViewModel
        ) {
            val stream = model.subscriptionUseCase
                .execute()
            val tickets = stream.tickets
            // Both ticketInfo and tickets come from the same execute() result.
            model.post(
                DowngradeConfirm(
                    stream.ticketInfo, tickets
                )
            )
        }
    }
}
