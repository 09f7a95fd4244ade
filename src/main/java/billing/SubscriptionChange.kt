/*
 * A TicketStatus variant that carries the Ticket involved in the change.
 */
package billing


data class SubscriptionChange(val ticket: Ticket): TicketStatus()
