/*
 * Wraps a flow collector and passes on only Execute effects; any other emitted value is dropped
 * silently.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import kotlinx.coroutines.flow.FlowCollector

class ArtiResult(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ArtiChatSettingEffect.Execute -> { collector.emit(value) }
        }
    }
}
