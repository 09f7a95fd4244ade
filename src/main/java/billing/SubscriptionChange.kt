package billing

import purchase.TicketStatus

/**
 * TicketStatus variant that also carries the Ticket it refers to.
 */
data class SubscriptionChange(val ticket: Ticket): TicketStatus()
