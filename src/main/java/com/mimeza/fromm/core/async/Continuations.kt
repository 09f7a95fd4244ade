package com.mimeza.fromm.core.async

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes with Unit unless the continuation already finished (callbacks may report twice). */
fun CancellableContinuation<Unit>.resumeUnit() {
    if (isActive) resume(Unit)
}

/** Resumes with [error] unless the continuation already finished. */
fun <T> CancellableContinuation<T>.resumeWithError(error: Throwable) {
    if (isActive) resumeWithException(error)
}
