/*
 * Wraps a downstream collector so that an effect flow reaches it only for ShowUnknownError values,
 * while null and every other value are dropped.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import kotlinx.coroutines.flow.FlowCollector

/**
 * ShowUnknownError 값만 하위 수집기로 전달하는 FlowCollector
 */
class LaunchFilter(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ShowUnknownError) {
            upstream.emit(value)
        }
    }
}
