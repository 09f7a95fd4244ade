package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [upstream] only values that are [ChatRoomNavigationEvent]; drops everything else.
 */
class EffectFilterC(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Values are forwarded unchanged and in order, and only when the type matches.
     */
    override suspend fun emit(value: Any?) {
        if (value is ChatRoomNavigationEvent) upstream.emit(value)
    }
}
