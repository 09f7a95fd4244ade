@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.RemoveFriendUseCase\$invoke\$\$inlined\$map\$1\$2",
    f = "RemoveFriendUseCase.kt",
    l = [223],
    m = "emit",
)
/**
 * Resumable state of one emit call; label, result and spilled survive each suspension.
 */
internal class RemoveFriendEmitContinuation(
    private val collector: RemoveFriendMapCollector,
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
        // The top bit flags re-entry while keeping the step number: 2 becomes 0x80000002.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
