@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.UploadUseCase\$invoke\$\$inlined\$map\$1\$2",
    f = "UploadUseCase.kt",
    l = [223],
    m = "emit",
)
/**
 * State of one emit call, kept across suspensions of that call.
 */
internal class UploadEmitContinuation(
    private val collector: UploadMapCollector,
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
        // Only the sign bit changes, flagging a resumption; label 1 reads as 0x80000001 until that
        // bit is cleared.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
