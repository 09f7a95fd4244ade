package com.mimeza.fromm.feature.ticket.screen.detail

import kotlinx.coroutines.flow.FlowCollector

// Passes only navigation effects on to the downstream collector.
internal class NavigationEffectCollector(
    private val downstream: FlowCollector<TicketDetailEffect.Navigation>
) : FlowCollector<Any?> {
    /**
     * Anything else, including null, is dropped without error and never reaches the downstream.
     */
    override suspend fun emit(value: Any?) {
        if (value is TicketDetailEffect.Navigation) {
            downstream.emit(value)
        }
    }
}
