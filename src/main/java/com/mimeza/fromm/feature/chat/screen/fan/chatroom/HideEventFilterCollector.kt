/*
 * The type check runs on each emitted value inside the suspending emit; nulls and other types
 * return at once without calling upstream.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * [ChatRoomEffect]만 다음 수집기로 전달하는 필터 구현
 */
class HideEventFilterCollector(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ChatRoomEffect) upstream.emit(value)
    }
}
