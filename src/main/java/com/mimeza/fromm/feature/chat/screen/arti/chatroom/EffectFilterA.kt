package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [upstream] only values that are [ChatRoomEffect2]; drops everything else.
 */
class EffectFilterA(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Null is never forwarded, because it fails the is check.
     */
    override suspend fun emit(value: Any?) {
        if (value is ChatRoomEffect2) upstream.emit(value)
    }
}
