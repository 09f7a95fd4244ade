package com.mimeza.fromm.feature.fan.home.screen.home

import kotlinx.coroutines.flow.FlowCollector

// Forwards only video call effects to the delegate.
class FilterVideoCallEffectFlow(private val delegate: FlowCollector<HomeEffect>): FlowCollector<HomeEffect> {

    /**
     * Only VideoCall values pass through. Every other effect kind is dropped silently.
     */
    override suspend fun emit(value: HomeEffect) {
        when(value) {
            is HomeEffect.VideoCall -> delegate.emit(value)
            else -> Unit
        }
    }
}
