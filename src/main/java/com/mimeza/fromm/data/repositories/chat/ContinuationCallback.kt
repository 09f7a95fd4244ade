package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.core.async.resumeWithError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Completion callback for [continuation]: mode 0 resumes it with the received error,
 * any other mode resumes it with [Unit].
 */
class ContinuationCallback(
    private val continuation: CancellableContinuation<Unit>,
    private val mode: Int,
) : Function1<Throwable?, Unit> by ({ value: Throwable? ->
    when (mode) {
        // Mode 0 needs a non-null error. A null value throws NullPointerException here instead of
        // resuming.
        0 -> continuation.resumeWithError(value!!)
        else -> continuation.resume(Unit)
    }
})
