/*
 * Fans a socket command out to every registered handler, each running on its own single-thread
 * executor created when the handler is added. dispatch copies the map under the same lock that
 * addListener takes, then submits each handler's work. A blocking caller waits until every handler
 * calls back, or until ten seconds pass.
 */
package com.sendbird.android.auth.eventdispatcher

import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.JsonUtils.executeIfRunning
import com.sendbird.android.auth.internal.utils.JsonUtils.isRunning
import network.SocketCommand as Command
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

internal class EventDispatcher {
    private val listeners = ConcurrentHashMap<EventHandler2, ExecutorService>()

    fun dispatch(command: Command, blocking: Boolean = false) {
        val timeout = TimeUnit.SECONDS.toMillis(10)
        // The copy keeps concurrent addListener calls from changing the set of handlers partway
        // through the loop.
        val targets = synchronized(listeners) { listeners.toMap() }
        Logger2.debug("dispatch(command: ${command::class.java} listeners: ${targets.keys.joinToString()}")

        // Only counts down per listener when the caller waits for all of them.
        val latch = CountDownLatch(if (blocking) targets.size else 0)
        targets.entries.forEach { entry ->
            if (entry.value.isRunning()) {
                try {
                    entry.value.executeIfRunning {
                        entry.key.dispatch(command) {
                            latch.countDown()
                        }
                    }
                } catch (e: RejectedExecutionException) {
                    // A rejected handler never calls back, so it counts down here and a blocking
                    // caller does not wait out the full timeout.
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }

        try {
            // A non-blocking latch starts at zero and returns at once. A timeout is neither
            // checked nor logged.
            latch.await(timeout, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger2.error(e)
        }
    }

    fun addListener(eventListener: EventHandler2) {
        if (listeners.containsKey(eventListener)) {
            return
        }

        synchronized(listeners) {
            // Checking again under the lock stops two racing calls from each creating an executor
            // for the same handler.
            if (listeners.containsKey(eventListener)) return
            listeners[eventListener] = Executors.newSingleThreadExecutor(NamedThreadFactory("el-$eventListener"))
        }
    }
}
