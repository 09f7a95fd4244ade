package com.mimeza.fromm.fan.ui.ticket.detail

import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.fan.model.TicketDetail

/** What the older ticket detail shows over itself: the terms sheet, the goodbye guide and its dialogs. */
sealed interface TicketDetailEvent {
    /** The purchase terms are not agreed yet: the terms sheet asks for them. */
    data object ShowAgree : TicketDetailEvent
    /** The guide to which best friends a smaller ticket says goodbye to. */
    data object ShowGoodbyeInfo : TicketDetailEvent
    /** The ticket can't be bought (or the store did not take the payment). */
    data object PurchaseForbidden : TicketDetailEvent
    /** A downgrade: the fan confirms changing [usingTicket] to [willBuy] at its end. */
    data class ChangeConfirm(val usingTicket: PurchaseTicket, val willBuy: Ticket) : TicketDetailEvent
}

/** A buy that passed the checks: the store flow starts. */
sealed interface TicketBillingEvent {
    /** A first purchase of [ticket]. */
    data class Purchase(val ticket: Ticket) : TicketBillingEvent
    /** A change of [usingTicket] to [willBuy]; [isDeferred]: at the end of the ticket in use (a downgrade). */
    data class Change(val willBuy: Ticket, val usingTicket: PurchaseTicket, val isDeferred: Boolean) : TicketBillingEvent
}

/** Where the detail goes next. */
sealed interface TicketDetailNavigation {
    /** The purchase is done: the completion screen with the ticket's [title], [price] and [method]. */
    data class Success(val title: String, val price: String, val method: String) : TicketDetailNavigation
    /** The notice of the artists only a best friend keeps. */
    data object BffOnlyInfo : TicketDetailNavigation
}

/** The detail's rows. */
sealed interface TicketDetailState {
    data object Loading : TicketDetailState
    data class Content(val rows: List<Any>) : TicketDetailState
}

/**
 * The ticket row: its title, price, texts and purchase method; [type] is a ticket on sale, the
 * ticket in use or a change of it; [slot] its friend slots and [usingTicketSlot] those of the
 * ticket in use (0 when none).
 */
data class TicketDetailItem(
    val id: String = "",
    val title: String,
    val price: String,
    val priceCurrencyCode: String = "",
    private val numericPriceValue: Float = 0f,
    val description: String,
    val shortDescription: String,
    val purchaseMethod: String,
    val type: TicketDetail.TicketType,
    val slot: Int = 0,
    val usingTicketSlot: Int = 0,
    val hasUsingTicket: Boolean = false,
) {
    fun getNumericPrice(): Float = numericPriceValue
}

/** The header above the best friends a downgrade says goodbye to. */
data class TicketGoodbyeHeaderItem(val slot: Int, val count: Int)

/** A best friend a downgrade says goodbye to. */
data class TicketGoodbyeFriendItem(val id: String, val name: String)
