/*
 * Presents a ticket list screen in MVI style: each incoming action is handled in its own
 * coroutine, which updates state through reduce or sends one-shot effects through sendEffect.
 * Loading runs in two steps, subscription first and then ticket info, and both results go into
 * state together. Opening a ticket and resuming the screen also send analytics events.
 */
package com.mimeza.fromm.feature.ticket.main

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListParams
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListUseCase
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class TicketMainViewModel(
    private val ticketListUseCase: TicketListUseCase,
    private val subscriptionUseCase: SubscriptionUseCase,
    private val analyticsTracker: AnalyticsLogger
) : MviViewModel<TicketMainState, TicketMainAction>(TicketMainState(false, emptyList(), null)) {

    // Loads the subscribed tickets, then their ticket info, into the state.
    @Throws(AppException::class)
    private suspend fun updateTickets() {
        // Loading is reduced before either call, so if a call throws, no loaded change follows and
        // onHandleException takes over.
        reduce(TicketMainStateChange.LoadingStateChange)

        // The subscription must come first, because its tickets are the parameters for the ticket
        // list call.
        subscriptionUseCase.execute()
            .let { subscription ->
                ticketListUseCase.execute(TicketListParams(tickets = subscription.tickets))
                    .let { ticketList ->
                        reduce(
                            TicketMainStateChange.TicketListLoadedEffect(
                                ticketList.ticketInfo,
                                subscription.tickets,
                            )
                        )
                    }
            }
    }

    /**
     * Resets the state to idle so that a failed load does not leave it stuck in loading.
     */
    override suspend fun onHandleException(e: Throwable) {
        reduce(TicketMainStateChange.IdleStateChange)
        sendEffect(ShowLoadingEffect)
    }

    override fun handleAction(action: TicketMainAction) {
        // The base class sees the action before it is dispatched below.
        super.handleAction(action)
        // Each action runs in a coroutine tied to the ViewModel's lifetime, and exceptionHandler
        // covers failures such as an AppException thrown by updateTickets.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                TicketMainAction.Reload, TicketMainAction.Refresh -> sendEffect(LoadingState)
                TicketMainAction.Dismiss -> sendEffect(ErrorState)
                is TicketMainAction.OpenTicket -> {
                    val tracking = JSONObject().apply {
                        this.put("ticket_slot", action.ticket.slot)
                        this.put("currency", action.ticket.currency)
                        this.put("screen_name", "ticket_list")
                    }
                    analyticsTracker.track(
                        tracking,
                        EventAction.CLICK_SECTION.toEventName("general_friend_ticket")
                    )
                    sendEffect(TicketDetailEffect(action.ticket))
                }
                // If ticketInfo or its ticket is null, no effect is sent.
                TicketMainAction.Back -> state.value
                    .ticketInfo?.ticket?.let { ticket ->
                        sendEffect(TicketDetailEffect(ticket))
                    }
                TicketMainAction.LoadTickets -> {
                    updateTickets()
                }
                TicketMainAction.OnResume -> {
                    // This is false until a load has succeeded, because the initial state holds
                    // null ticketInfo.
                    val hasTickets = state.value.ticketInfo != null
                    val currentTime = Date()
                    analyticsTracker.track(
                        JSONObject().apply {
                            put("is_active_subscription_general", hasTickets)
                            put("Time", currentTime)
                        },
                        EventAction.VIEW_PAGE.toEventName("ticket_list")
                    )
                }
            }
        }
    }
}
