/*
 * Filters a flow so that only RemoveNotification values reach the wrapped upstream collector, and
 * every other emitted value is dropped.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * [RemoveNotification]만 upstream 으로 전달한다.
 */
class ErrorMessageFilterCollector(
    val upstream: FlowCollector<*>,
) : FlowCollector<Any?> {
    /**
     * The cast is unchecked because upstream is declared with a star type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is RemoveNotification) {
            (upstream as FlowCollector<Any?>).emit(value)
        }
    }
}
