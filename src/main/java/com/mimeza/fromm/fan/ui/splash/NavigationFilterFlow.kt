/*
 * Wraps a collector and passes on only SplashEffect.Navigation values; every other value, null
 * included, is dropped.
 */
package com.mimeza.fromm.fan.ui.splash

import kotlinx.coroutines.flow.FlowCollector

class NavigationFilterFlow(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is SplashEffect.Navigation -> upstream.emit(value)
            else -> {}
        }
    }
}
