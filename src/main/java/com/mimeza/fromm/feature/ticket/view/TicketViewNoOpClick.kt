/*
 * Shared ticket click callback whose invoke does nothing when called.
 */
package com.mimeza.fromm.feature.ticket.view

import kotlin.jvm.functions.Function0

internal object TicketViewNoOpClick : Function0<Unit> {
    override fun invoke() {}
}
