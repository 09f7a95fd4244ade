// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fan.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the state needed to resume BuySubscriptionUseCaseFlowMap.emit, with three slots for values
 * saved across a suspension.
 */
class BuySubscriptionUseCaseEmitContinuation(
    val `$outer`: BuySubscriptionUseCaseFlowMap,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var spilled0: Any? = null

    var spilled1: Any? = null

    var spilled2: Any? = null

    var result: Any? = null

    /**
     * The low bits record where emit resumes.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps the resume point in the low bits.
        this.label = label or (Int.MIN_VALUE)
        // Calls emit again with a null value and returns whatever emit returns.
        return `$outer`.emit(null, this)
    }
}
