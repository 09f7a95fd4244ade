/*
 * Forwards a value to the wrapped collector only when it is a ToBack, so navigation never receives
 * other effects or null.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import kotlinx.coroutines.flow.FlowCollector

/**
 * ToBack 값만 하위 수집기로 전달하는 FlowCollector
 */
class ToBackFilter(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ToBack) {
            upstream.emit(value)
        }
    }
}
