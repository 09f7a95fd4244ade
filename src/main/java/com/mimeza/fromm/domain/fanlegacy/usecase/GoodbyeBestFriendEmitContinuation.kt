@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.GoodbyeBestFriendUseCase\$invoke\$\$inlined\$map\$1\$2",
    f = "GoodbyeBestFriendUseCase.kt",
    l = [223],
    m = "emit",
)
/**
 * Holds the state of one emit call so it can be resumed after suspension.
 */
internal class GoodbyeBestFriendEmitContinuation(
    private val collector: GoodbyeBestFriendMapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    // Local saved across suspension.
    var spilled: Any? = null

    // Used to indicate which branch to take next upon coroutine resumption.
    var label: Int = 0

    // Outcome passed in on resumption.
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit flags a resumption without losing the state: label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        // Hands this object back so emit continues from the saved state.
        return collector.emit(null, this)
    }
}
