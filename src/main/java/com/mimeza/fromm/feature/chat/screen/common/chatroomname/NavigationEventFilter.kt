/*
 * Wraps a collector and forwards only ChatRoomNameEffect.Navigation values. Any other effect is
 * silently dropped before reaching the wrapped collector.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import kotlinx.coroutines.flow.FlowCollector

// Navigation 이펙트만 다음 collector로 전달
class NavigationEventFilter(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ChatRoomNameEffect.Navigation) {
            upstream.emit(value)
        }
    }
}
