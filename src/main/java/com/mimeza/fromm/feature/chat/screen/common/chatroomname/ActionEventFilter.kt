/*
 * Wraps a collector and forwards only ChatRoomNameError values; every other value is dropped and
 * emit returns at once.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import kotlinx.coroutines.flow.FlowCollector

// 에러 이펙트만 다음 collector로 전달
class ActionEventFilter(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ChatRoomNameError) {
            upstream.emit(value)
        }
    }
}
