/*
 * Forwards to the wrapped collector only ChatRoomIntent values; all others, including null, are
 * dropped.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import kotlinx.coroutines.flow.FlowCollector

class HideActionFilterCollector(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ChatRoomIntent) upstream.emit(value)
    }
}
