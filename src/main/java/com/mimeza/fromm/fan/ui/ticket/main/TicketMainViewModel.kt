package com.mimeza.fromm.fan.ui.ticket.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.utils.EventAction
import com.microsoft.clarity.domain.TicketUseCase
import com.microsoft.clarity.ticketevent.ScheduledTicketEvent
import com.microsoft.clarity.ticketevent.TicketIdEvent
import com.microsoft.clarity.ticketevent.UsingTicketEvent
import com.microsoft.clarity.ticketstate.TicketMainUiState
import com.microsoft.clarity.tracking.Analytics
import com.microsoft.clarity.ticketdto.TicketDto
import com.microsoft.clarity.ticketitem.ProductTicketItem
import com.microsoft.clarity.ticketitem.UsingTicketItem
import com.microsoft.clarity.ticketdata.TicketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

class TicketMainViewModel(
    private val ticketUseCase: TicketUseCase,
    private val ticketRepository: TicketRepository,
    private val analytics: Analytics
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(TicketMainUiState.INITIAL)
    val uiState: StateFlow<TicketMainUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    fun onProductTicketClicked(ticketItem: ProductTicketItem) {
        viewModelScope.launch {
            // This launches its own coroutine, so the click event is not awaited before navigation
            // is emitted.
            sendEventFromTicket(ticketItem)

            // Scheduled tickets carry title and purchase method; other tickets send only the id.
            if (ticketItem.isScheduledTicket) {
                _events.emit(
                    ScheduledTicketEvent(
                        ticketItem.id,
                        ticketItem.title,
                        ticketItem.purchaseMethod
                    )
                )
            } else {
                _events.emit(TicketIdEvent(ticketItem.id))
            }
        }
    }

    fun onUsingTicketClicked(ticketItem: UsingTicketItem) {
        viewModelScope.launch {
            _events.emit(
                UsingTicketEvent(
                    ticketItem.id,
                    ticketItem.title,
                    ticketItem.purchaseMethod
                )
            )
        }
    }

    private fun sendEventFromTicket(ticketItem: ProductTicketItem) {
        viewModelScope.launch {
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
            sendEvent(EventAction.CLICK_SECTION.toSectionEvent("general_friend_ticket"), properties)
        }
    }

    private fun updateTickets(ticketsDto: List<TicketDto>) {
        viewModelScope.launch {
            // flowOn moves only getTickets onto IO, and catch sits after it so upstream errors
            // reach handleError. Collection stays on viewModelScope's dispatcher.
            val ticketsFlow = ticketRepository
                .getTickets()
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    handleError(error)
                }
            ticketsFlow.collect(
                androidx.compose.material.ripple.c(5, this@TicketMainViewModel, ticketsDto)
            )
        }
    }

}
