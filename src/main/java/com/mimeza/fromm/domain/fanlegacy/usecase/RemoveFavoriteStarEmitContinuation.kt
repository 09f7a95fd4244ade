@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.RemoveFavoriteStarUseCase\$invoke\$\$inlined\$map\$1\$2",
    f = "RemoveFavoriteStarUseCase.kt",
    l = [223],
    m = "emit",
)
internal class RemoveFavoriteStarEmitContinuation(
    private val collector: RemoveFavoriteStarMapCollector,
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
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
