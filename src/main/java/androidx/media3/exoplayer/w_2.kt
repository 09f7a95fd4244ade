/*
 * Runs one of three deferred jobs chosen by type, casting the untyped target, session and extra
 * back to what that job needs. Type 0 opens a media metrics playback session and stores its id in
 * a shared holder. Type 1 forwards a crash event and its metadata to
 * SessionReportingCoordinator.a. Every other type sends a command through a request queue and
 * fails the result early when the queue is not live or the connection is not set up.
 */
package androidx.media3.exoplayer

import analytics.MetricsSession
import analytics.SessionHolder
import analytics.SessionIds
import android.content.Context
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.sendbird.android.auth.network.client.a_2
import com.sendbird.android.auth.network.client.k_2
import com.sendbird.android.auth.network.commands.ws.l_2
import com.sendbird.android.auth.network.e_2
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import app.dispatch4.DispatchingCallback
import logging.Logger2
import encoding.Log2

// Background task whose work is selected by [type]
class w_2 : Runnable {
    val type: Int
    val target: Any?
    val flag: Boolean
    val session: Any?
    val extra: Any?

    constructor(type: Int, target: Any?, session: Any?, extra: Any?, flag: Boolean) {
        this.type = type
        this.target = target
        this.flag = flag
        this.session = session
        this.extra = extra
    }

    /**
     * Fixes type 1, the crash-reporting branch. The primary constructor takes flag last, after
     * extra.
     */
    constructor(
        target: SessionReportingCoordinator,
        session: CrashlyticsReport.Session.Event,
        extra: EventMetadata,
        flag: Boolean,
    ) : this(1, target, session, extra, flag)

    override fun run() {
        when (type) {
            0 -> {
                val context = target as Context
                val playerImpl = session as C_2
                val sessionHolder = extra as SessionHolder
                // getSystemService can return null where the metrics service is absent; then no
                // session is created and only a warning is logged.
                val metricsManager = context.getSystemService(Context.MEDIA_METRICS_SERVICE) as MediaMetricsManager?
                val metricsSession = metricsManager?.let {
                    MetricsSession(context, it.createPlaybackSession())
                }
                
                if (metricsSession == null) {
                    Log2.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
                } else {
                    // With flag true, the new session is also added to the listener set of
                    // playerImpl.O.
                    if (flag) {
                        val collector = playerImpl.O
                        collector.listeners.add(metricsSession)
                    }
                    val currentSessionId = metricsSession.playbackSession.sessionId
                    // Holding the holder's lock keeps the check and the store together. checkState
                    // receives whether the stored id is still none before the new id replaces it.
                    synchronized(sessionHolder) {
                        val sessionInfo = sessionHolder.sessionIdHolder
                        val existingSessionId = sessionInfo.b
                        val sentinelId = LogSessionId.LOG_SESSION_ID_NONE
                        val isUnset = SessionIds.isNone(existingSessionId as LogSessionId)
                        Log2.checkState(isUnset)
                        sessionInfo.b = currentSessionId
                    }
                }
            }
            1 -> {
                val coordinator = target as SessionReportingCoordinator
                val crashEvent = session as CrashlyticsReport.Session.Event
                val eventMetadata = extra as EventMetadata
                SessionReportingCoordinator.a(coordinator, crashEvent, eventMetadata, flag)
            }
            else -> {
                val requestQueue = target as e_2
                val result = session as k_2
                val cmdProxy = extra as l_2
                val queuePauser = requestQueue.e
                // A command counts as an API request only when flag is true and requestQueue.n is
                // false. For example, flag true with n false skips the live check below and goes
                // straight to open(true).
                val isApiRequest = !requestQueue.n && this.flag
                
                // A non-API command on a disconnected queue fails at once with a connection-closed
                // error sent to result.d, and no open is attempted.
                if (!isApiRequest && !queuePauser.connected) {
                    val e = SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                    Logger2.warning(e.message)
                    result.d(com.sendbird.android.auth.internal.utils.l_2(e, false))
                } else {
                    queuePauser.open(isApiRequest)
                    // The connection is checked again after open. If it is still down, the error,
                    // command and result go to requestQueue.g instead of result.d.
                    if (!queuePauser.connected) {
                        val e = SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(${cmdProxy.f()})")
                        requestQueue.g(e, cmdProxy, result)
                    } else if (cmdProxy.b && !requestQueue.j.b()) {
                        val e = SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(${cmdProxy.f()})")
                        Logger2.warning(e.message)
                        result.d(com.sendbird.android.auth.internal.utils.l_2(e, false))
                    } else {
                        val client = requestQueue.b()
                        val wsResult = DispatchingCallback(result, requestQueue, cmdProxy, 17)
                        val reqId = cmdProxy.c
                        
                        // A command is tracked only if it requires an ack and has a non-empty
                        // request id. Its pending entry is stored under that id before the send,
                        // so it already exists when the command goes out.
                        if (cmdProxy.a.isAckRequired && reqId.isNotEmpty()) {
                            val ackDispatcher = client.f()
                            Logger2.debug(">> AckDispatcher::add($reqId)")
                            val requestId = cmdProxy.c
                            val pendingRequest = a_2(ackDispatcher, requestId, wsResult, cmdProxy.f(), cmdProxy.d())
                            ackDispatcher.b.put(requestId, pendingRequest)
                        }
                        
                        try {
                            client.b.k(cmdProxy)
                        } catch (e: SendbirdException) {
                            // A failed send of a tracked command is reported through client.f().b,
                            // keyed by the same request id; otherwise it goes to result.d.
                            if (cmdProxy.a.isAckRequired && reqId.isNotEmpty()) {
                                client.f().b(e, reqId)
                            } else {
                                result.d(com.sendbird.android.auth.internal.utils.l_2(e, false))
                            }
                        }
                    }
                }
            }
        }
    }
}
