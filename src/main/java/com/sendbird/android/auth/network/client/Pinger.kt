package com.sendbird.android.auth.network.client

import logging.Logger as AuthLogger
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.log.PredefinedTag
import app.tasks2.DelayedTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Schedules pings every pingInterval and waits pongWaitTime for the matching pong.
 */
internal class Pinger(
    val context: SendbirdAuthContext,
    val pongWaitTime: Long,
    val interval: Long,
    val sender: (SendSBCommand) -> Unit,
    val onTimeout: (SendbirdException) -> Unit,
) {
    val pingInterval: Long get() = interval
    var pingTimer: DelayedTask? = null
    var pongTimer: DelayedTask? = null
    /** Time of the last ping sent or frame received; a ping is skipped until pingInterval has passed. */
    @Volatile var lastActiveAt: Long = 0L
    /** Set to send the next ping whatever the interval says. */
    val forcedPing = AtomicBoolean(false)
    val isActive = AtomicBoolean(false)
    val isStarted = AtomicBoolean(false)

    @Synchronized fun reset() {
        lastActiveAt = 0L
        forcedPing.set(false)
        stopPongTimer()
    }

    @Synchronized fun stopPongTimer() {
        AuthLogger.debug(PredefinedTag.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")

        // Cancels with interruption and clears the field, so repeated calls only log.
        pongTimer?.cancel(true)
        pongTimer = null
    }
}
