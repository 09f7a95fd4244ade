package com.mimeza.fromm.fan.ui.ticket.main

import billing.PurchaseTicket
import billing.Ticket

/** The older ticket list's rows. */
data object TicketMainHeaderItem

/**
 * A ticket on sale. [isScheduledTicket]: the fan already has a ticket in use, so buying this one
 * changes it. [ticketDto] and [usingDto] are the ticket and the ticket in use (empty when none)
 * as the detail screen takes them.
 */
data class TicketProductItem(
    val id: String,
    val title: String,
    val purchaseMethod: String,
    val price: String,
    val priceCurrencyCode: String,
    val slot: Int,
    val isScheduledTicket: Boolean,
    val ticketDto: String,
    val usingDto: String,
)

/** The fan's ticket in use and the days it has left. */
data class TicketUsingItem(
    val id: String,
    val title: String,
    val purchaseMethod: String,
    val leftDay: Int,
    val ticketDto: String,
    val usingDto: String,
)

/** What a row's click opens: a ticket on sale, the ticket in use, or a change of the ticket in use. */
sealed interface TicketMainEvent {
    data class ProductEvent(val id: String) : TicketMainEvent
    data class UsingEvent(val id: String, val ticketDto: String, val usingDto: String) : TicketMainEvent
    data class ChangeEvent(val id: String, val ticketDto: String, val usingDto: String) : TicketMainEvent
}

private fun Ticket.toDto(): String = org.json.JSONObject()
    .put("id", id).put("productId", productId).put("title", title).put("method", method)
    .put("slot", slot).put("currency", currency).put("price", currencyPrice).toString()

private fun PurchaseTicket.toDto(): String = org.json.JSONObject()
    .put("id", id).put("purchaseId", purchaseId).put("ticketId", ticket.id).put("leftDay", leftDay).toString()

/**
 * The list's rows: the header, the ticket in use (when there is one), then the tickets on sale in
 * their order.
 */
internal fun ticketMainItems(tickets: List<Ticket>, using: PurchaseTicket?): List<Any> {
    val usingDto = using?.toDto() ?: ""
    return buildList {
        add(TicketMainHeaderItem)
        if (using != null) {
            add(TicketUsingItem(using.id, using.ticket.title, using.ticket.method, using.leftDay, using.ticket.toDto(), usingDto))
        }
        tickets.sortedBy { it.order }.forEach { ticket ->
            add(TicketProductItem(ticket.id, ticket.title, ticket.method, ticket.currencyPrice, ticket.currency, ticket.slot,
                using != null, ticket.toDto(), usingDto))
        }
    }
}
