/*
 * Pairs a bought Ticket with its purchase ids, status, validity dates and remaining days.
 */
package billing

import java.util.Date

data class PurchaseTicket(
    val id: String,
    val purchaseId: String,
    val originalPurchaseId: String,
    val ticket: Ticket,
    val status: TicketStatus,
    val startAt: Date,
    val endAt: Date,
    val leftDay: Int,
) {
    companion object {
        /**
         * Both Date values are created once, when the companion initializes, so every use of EMPTY
         * shares the same mutable Date instances.
         */
        val EMPTY = PurchaseTicket(
            id = "",
            purchaseId = "",
            originalPurchaseId = "",
            ticket = Ticket.EMPTY,
            status = Activated,
            startAt = Date(),
            endAt = Date(),
            leftDay = 10,
        )
    }
}
