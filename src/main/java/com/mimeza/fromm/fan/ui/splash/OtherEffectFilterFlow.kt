/*
 * Wraps a collector and passes on only SplashEffect.Execute values; every other value, null
 * included, is dropped.
 */
package com.mimeza.fromm.fan.ui.splash

import kotlinx.coroutines.flow.FlowCollector

class OtherEffectFilterFlow(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is SplashEffect.Execute -> upstream.emit(value)
            else -> {}
        }
    }
}
