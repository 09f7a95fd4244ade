/*
 * Forwards every value of the flow in getChatsFlow.element to the collector, reading the ref when
 * invoke runs rather than when the object is built.
 */
package com.mimeza.fromm.domain.fan.usecase

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class GetChatRoomChatsFlatMapLatestLambda(private val getChatsFlow: Ref.ObjectRef<Flow<Any>>){
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: String) {
        collector.emitAll( getChatsFlow.element)
    }
}
