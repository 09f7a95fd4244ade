// Stand-in: the chat SDK's timed wait (not in the tree): await() blocks until countDown() or until
// the timeout, when it throws TimeoutException; the executor is the wait's own thread.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class TimeoutException(message: String) : Exception(message)

internal class TimedTask(val name: String, val timeout: Seconds) {
    private val latch = CountDownLatch(1)
    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory(name))

    fun countDown() = latch.countDown()

    fun await() {
        if (!executor.submit<Boolean> { latch.await(timeout.value, TimeUnit.SECONDS) }.get()) throw TimeoutException("$name timed out after ${timeout.value} s")
    }
}
