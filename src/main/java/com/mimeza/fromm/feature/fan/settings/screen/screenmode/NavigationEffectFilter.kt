/*
 * Wraps a collector and passes on only ScreenModeEffect.Navigation values, dropping every other
 * value, null included.
 */
package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import kotlinx.coroutines.flow.FlowCollector

/**
 * 내비게이션 이펙트 필터
 */
class NavigationEffectFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ScreenModeEffect.Navigation) {
            collector.emit(value)
        }
    }
}
