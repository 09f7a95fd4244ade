/*
 * Holds the state of the ticket main screen and sends one-shot navigation events for ticket taps.
 * uiStateFlow starts at Loading and becomes Content once updateTickets gets the ticket-in-use info
 * from TicketListUseCase. Product taps first log an analytics click, then emit ChangeEvent for
 * scheduled tickets or ProductEvent otherwise. Taps on a ticket in use emit UsingEvent. Loading
 * errors go to handleError from BaseViewModel.
 */
package com.mimeza.fromm.fan.ui.ticket.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import app.mixpanel.messages.AnalyticsLogger
import billing.Ticket
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListParams
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListUseCase
import com.mimeza.fromm.fan.ui.ticket.main.state.TicketMainState
import repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

class TicketMainViewModel(
    private val ticketUseCase: TicketListUseCase,
    private val ticketRepository: SubscriptionRepository,
    private val analytics: AnalyticsLogger
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<TicketMainState>(TicketMainState.Loading)
    val uiStateFlow: StateFlow<TicketMainState> = _uiState.asStateFlow()

    /**
     * The flow has no replay or buffer. An event emitted while nothing collects is dropped, and
     * emit suspends until every current collector has received it.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    fun onProductTicketClicked(ticketItem: TicketProductItem) {
        viewModelScope.launch {
            // sendEventFromTicket launches its own coroutine, so tracking runs apart from the emit
            // below and does not hold it back.
            sendEventFromTicket(ticketItem)

            // A scheduled ticket also carries its ticket and in-use DTOs so the receiver can
            // change it. Other tickets send only their id.
            if (ticketItem.isScheduledTicket) {
                _events.emit(
                    TicketMainEvent.ChangeEvent(
                        ticketItem.id,
                        ticketItem.ticketDto,
                        ticketItem.usingDto
                    )
                )
            } else {
                _events.emit(TicketMainEvent.ProductEvent(ticketItem.id))
            }
        }
    }

    fun onUsingTicketClicked(ticketItem: TicketUsingItem) {
        viewModelScope.launch {
            _events.emit(
                TicketMainEvent.UsingEvent(
                    ticketItem.id,
                    ticketItem.ticketDto,
                    ticketItem.usingDto
                )
            )
        }
    }

    private fun sendEventFromTicket(ticketItem: TicketProductItem) {
        viewModelScope.launch {
            // The properties are the ticket's slot and currency plus a fixed screen name of
            // ticket_list.
            val properties = JSONObject()
            properties.put(
                "ticket_slot",
                ticketItem.slot
            )
            properties.put(
                "currency",
                ticketItem.priceCurrencyCode
            )

            properties.put(
                "screen_name",
                "ticket_list"
            )
            // The event name comes from CLICK_SECTION applied to general_friend_ticket.
            analytics.track(properties, EventAction.CLICK_SECTION.toEventName("general_friend_ticket"))
        }
    }

    /**
     * The list's rows for the tickets on sale (from the activity's TicketViewModel) and the fan's
     * ticket in use, asked of the server.
     */
    fun updateTickets(ticketsDto: List<Ticket>) {
        viewModelScope.launch {
            // flowOn moves only the ticket-in-use request onto IO, and catch sits after it so upstream errors
            // reach handleError. Collection stays on viewModelScope's dispatcher.
            val ticketsFlow = flow { emit(ticketUseCase.execute(TicketListParams(ticketsDto)).ticketInfo) }
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    handleError(error)
                }
            // The flow emits at most once, so the state is set to Content a single time. After an
            // error nothing is emitted, and the state keeps its previous value, which is Loading
            // on first load. Each call launches its own request, and whichever finishes last sets
            // the state.
            ticketsFlow.collect { using ->
                _uiState.value = TicketMainState.Content(ticketMainItems(ticketsDto, using))
            }
        }
    }

}
