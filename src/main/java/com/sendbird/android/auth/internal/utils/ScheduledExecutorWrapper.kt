/*
 * Adds scheduling to ExecutorServiceWrapper by recording each scheduled future in the inherited
 * futures collection while holding its lock. Every ScheduledExecutorService method not overridden
 * here goes straight to the delegate.
 */
package com.sendbird.android.auth.internal.utils

import logging.Logger2
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@Suppress("HasPlatformType")
internal class ScheduledExecutorWrapper(
    private val delegate: ScheduledExecutorService,
) : ExecutorServiceWrapper(delegate), ScheduledExecutorService by delegate {
    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V>? {
        Logger2.debug("submit callable: $callable")
        // This overload schedules through the inherited executorService and returns null when that
        // executor cannot schedule. The Runnable overload always uses delegate.
        val executorService = executorService
        return if (executorService is ScheduledExecutorService) {
            val future = executorService.schedule(callable, delay, unit)
            synchronized(futures) { futures.add(future) }
            future
        } else {
            null
        }
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        val future = delegate.schedule(command, delay, unit)
        synchronized(futures) { futures.add(future) }
        return future
    }
}
