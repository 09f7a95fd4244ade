@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [GetStarInfoUseCase]의 emit 재개 continuation. instance field 직접 접근. */
internal class GetStarInfoEmitContinuation(
    private val outer: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result, not an unwrapped value.
        this.result = result
        // Sets the top bit of label and keeps the lower bits, marking this continuation as resumed
        // rather than freshly started.
        this.label = this.label or Int.MIN_VALUE
        // suspend 함수 emit을 이 continuation을 직접 넘겨 호출
        return (outer::emit as Function2<Any?, Continuation<Unit>, Any?>).invoke(null, this)
    }
}
