package com.mimeza.fromm.feature.ticket.benefit

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

/** What a ticket screen's start effect leaves for its stop: nothing. */
internal class TicketBenefitStopOrDisposeResult : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() = Unit
}
