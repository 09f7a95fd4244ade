/*
 * A shared no-argument callback whose invoke does nothing, given to TicketBenefitContent as its
 * close handler.
 */
package com.mimeza.fromm.feature.ticket.benefit

internal object ComposableSingletonsTicketBenefitScreenLambda2Content : Function0<Unit> {
    override fun invoke() {
    }
}
