package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [upstream] only values that are [BroadcastViewModelState]; drops everything else.
 */
class EffectFilterD(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Null and every other type are dropped before upstream sees them.
     */
    override suspend fun emit(value: Any?) {
        if (value is BroadcastViewModelState) upstream.emit(value)
    }
}
