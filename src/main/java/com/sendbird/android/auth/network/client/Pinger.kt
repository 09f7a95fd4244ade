package com.sendbird.android.auth.network.client

import logging.Logger as AuthLogger
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.internal.log.PredefinedTag
import app.tasks2.DelayedTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Schedules pings every pingIntervalMs and waits pongTimeoutMs for the matching pong.
 */
internal class Pinger(
    private val context: SendbirdAuthContext,
    val pingIntervalMs: Int,
    private val pongTimeoutMs: Int,
    val pingTask: Function0<Unit>,
    val pongTask: Function0<Unit>,
) {
    private var pingTimer: DelayedTask? = null
    private var pongTimer: DelayedTask? = null
    private var lastPingAt: Long = 0L
    private val running = AtomicBoolean(true)
    private val timedOut = AtomicBoolean(false)

    @Synchronized fun stopPongTimer() {
        AuthLogger.debug(PredefinedTag.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")

        // Cancels with interruption and clears the field, so repeated calls only log.
        pongTimer?.cancel(true)
        pongTimer = null
    }
}
