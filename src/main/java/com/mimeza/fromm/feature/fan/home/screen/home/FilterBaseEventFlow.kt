/*
 * Passes navigation effects to the wrapped collector and silently drops every other effect, so one
 * stream can feed several single-purpose collectors.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import kotlinx.coroutines.flow.FlowCollector

// Forwards only navigation effects to the delegate.
class FilterBaseEventFlow(private val delegate: FlowCollector<HomeEffect>): FlowCollector<HomeEffect> {

    override suspend fun emit(value: HomeEffect) {
        when(value) {
            is HomeEffect.Navigation -> delegate.emit(value)
            else -> Unit
        }
    }
}
