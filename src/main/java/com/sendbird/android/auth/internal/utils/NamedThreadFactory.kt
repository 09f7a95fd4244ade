/*
 * Wraps the JVM's default thread factory and renames each new thread to prefix-N, where N counts
 * up from 0 separately for each factory instance.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val defaultFactory: ThreadFactory = Executors.defaultThreadFactory()
    /**
     * getAndIncrement keeps the numbers unique even when threads call newThread at the same time.
     */
    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread = defaultFactory.newThread(r).apply {
        name = "$prefix-${threadCounter.getAndIncrement()}"
    }
}
