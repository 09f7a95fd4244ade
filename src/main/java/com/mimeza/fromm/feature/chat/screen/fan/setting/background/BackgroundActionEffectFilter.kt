/*
 * Wraps a collector and passes on only effects that are BackgroundAction, discarding all other
 * ChatBackgroundEffect values.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import kotlinx.coroutines.flow.FlowCollector

class BackgroundActionEffectFilter(
    private val upstream: FlowCollector<ChatBackgroundEffect>
) : FlowCollector<ChatBackgroundEffect> {
    override suspend fun emit(value: ChatBackgroundEffect) {
        if (value is BackgroundAction) {
            upstream.emit(value)
        }
    }
}
