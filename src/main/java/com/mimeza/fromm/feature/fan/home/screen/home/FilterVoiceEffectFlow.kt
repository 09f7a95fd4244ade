/*
 * Lets voice effects reach the wrapped collector and drops all others; emit suspends only while
 * the delegate handles a voice effect.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import kotlinx.coroutines.flow.FlowCollector

// Forwards only voice effects to the delegate.
class FilterVoiceEffectFlow(private val delegate: FlowCollector<HomeEffect>): FlowCollector<HomeEffect> {

    override suspend fun emit(value: HomeEffect) {
        when(value) {
            is HomeEffect.Voice -> delegate.emit(value)
            else -> Unit
        }
    }
}
