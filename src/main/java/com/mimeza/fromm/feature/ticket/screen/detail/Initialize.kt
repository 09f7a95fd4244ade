/*
 * Reducer applied once ticket detail data has loaded: it copies the ticket, purchase, plan change
 * and willGoodbyeFriends into TicketDetailState, clears loading and sets onInitialize.
 */
package com.mimeza.fromm.feature.ticket.screen.detail

import billing.PlanChange
import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * A null purchaseTicket is stored as null, replacing any earlier value rather than keeping it.
 */
internal data class Initialize(
    val ticket: Ticket,
    val purchaseTicket: PurchaseTicket?,
    val purchaseOption: PlanChange,
    val willGoodbyeFriends: List<Friend>
): IndexedStateReducer(
    Reducer<TicketDetailState> { state ->
        state.copy(
            ticket = ticket,
            purchaseTicket = purchaseTicket,
            purchaseOption = purchaseOption,
            willGoodbyeFriends = willGoodbyeFriends,
            loading = false,
            onInitialize = true
        )
    }
)
