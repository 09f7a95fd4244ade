package com.mimeza.fromm.fan.ui.ticket.main.state

/** The older ticket list: loading, or its rows (header, the ticket in use, the tickets on sale). */
sealed interface TicketMainState {
    data object Loading : TicketMainState
    data class Content(val items: List<Any>) : TicketMainState
}
