package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [upstream] only values that are [ChatRoomAction]; drops everything else.
 */
class EffectFilterB(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Non-matching values are dropped silently, and no error reaches the collector.
     */
    override suspend fun emit(value: Any?) {
        if (value is ChatRoomAction) upstream.emit(value)
    }
}
