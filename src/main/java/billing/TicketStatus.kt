package billing

/**
 * The state of a purchased ticket: active, cancelled, or changing to another ticket
 * (SubscriptionChange).
 */
sealed class TicketStatus {
    data object Cancelled : TicketStatus()
}

data object Activated : TicketStatus()
