/*
 * A shared zero-argument action whose invocation has no effect.
 */
package com.mimeza.fromm.feature.ticket.success

private object TicketSuccessScreenNoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
