/*
 * Holds the ticket list screen's MVI contract: the state it draws, the actions the screen sends,
 * the effects it receives and the reducers that build new state from load results. Every reducer
 * casts the incoming state to TicketMainState, so it may only be applied to this screen's state.
 * Navigation effects share a sub-interface, so a screen callback can accept only them, while
 * ShowLoadingEffect stays outside it.
 */
package com.mimeza.fromm.feature.ticket.main

import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** The tickets on sale and the fan's ticket in use (null when none). */
data class TicketMainState(val isLoading: Boolean, val tickets: List<Ticket>, val ticketInfo: PurchaseTicket?) : MviState

sealed interface TicketMainAction : MviAction {
    data object Reload : TicketMainAction
    data object Refresh : TicketMainAction
    data object Dismiss : TicketMainAction
    data object Back : TicketMainAction
    data object LoadTickets : TicketMainAction
    data object OnResume : TicketMainAction
    data class OpenTicket(val ticket: Ticket) : TicketMainAction
}

sealed interface TicketMainEffect : MviEffect {
    sealed interface Navigation : TicketMainEffect
}

/** Closes the ticket screen. */
data object LoadingState : TicketMainEffect.Navigation
/** Opens the benefit screen. */
data object ErrorState : TicketMainEffect.Navigation
data class TicketDetailEffect(val ticket: Ticket) : TicketMainEffect.Navigation
/** The load failed: the screen shows its error dialog. */
data object ShowLoadingEffect : TicketMainEffect

sealed class TicketMainStateChange : Reducer {
    data object LoadingStateChange : TicketMainStateChange() {
        override fun reduce(state: MviState) = (state as TicketMainState).copy(isLoading = true)
    }
    data object IdleStateChange : TicketMainStateChange() {
        override fun reduce(state: MviState) = (state as TicketMainState).copy(isLoading = false)
    }
    /**
     * This change builds a new state instead of copying the old one, so isLoading always ends
     * false after a load, whatever it was before.
     */
    data class TicketListLoadedEffect(val ticketInfo: PurchaseTicket?, val tickets: List<Ticket>) : TicketMainStateChange() {
        override fun reduce(state: MviState) = TicketMainState(false, tickets, ticketInfo)
    }
}
