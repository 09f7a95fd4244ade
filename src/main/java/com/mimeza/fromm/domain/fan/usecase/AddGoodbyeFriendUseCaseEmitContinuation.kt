// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fan.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the state needed to resume AddGoodbyeFriendUseCaseFlowMap.emit after it suspends.
 */
class AddGoodbyeFriendUseCaseEmitContinuation(
    val `$outer`: AddGoodbyeFriendUseCaseFlowMap,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Holds a value kept across a suspension.
     */
    var spilled0: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label while its low bits keep the resume point.
        this.label = label or (Int.MIN_VALUE)
        // Re-enters emit with null and this object, returning whatever emit returns.
        return `$outer`.emit(null, this)
    }
}
