@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.UpdateFavoriteStarsUseCase\$invoke\$\$inlined\$map\$1\$2",
    f = "UpdateFavoriteStarsUseCase.kt",
    l = [223],
    m = "emit",
)
internal class UpdateFavoriteStarsEmitContinuation(
    private val collector: UpdateFavoriteStarsMapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    // Local saved across suspension.
    var spilled: Any? = null

    // Used to indicate which branch to take next upon coroutine resumption.
    var label: Int = 0

    // Outcome passed in on resumption.
    var result: Any? = null

    /**
     * Runs when a suspended step in emit completes, storing its outcome first.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks re-entry in the sign bit; the state stays readable, since 0x80000001 with the top
        // bit cleared is 1.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
