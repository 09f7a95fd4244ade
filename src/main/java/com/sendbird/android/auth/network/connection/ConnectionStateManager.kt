/*
 * Runs one user's connection as a state machine: the current ConnectionStateHandler sits in an
 * atomic reference, and connect, reconnect and disconnect are forwarded to it, with connect calls
 * queued on a single-thread executor so they run one at a time, in order. The state objects call
 * back through the ConnectionContext methods to open or close the socket, arm the state timer,
 * start the pinger and move on with changeState. changeState cleans up the old state, starts the
 * new one, emits the matching event, and then releases the new state. Socket events reach the
 * machine through a listener subscribed at construction.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.JsonUtils.executeIfRunning
import com.sendbird.android.auth.internal.utils.JsonUtils.millisToString
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.client.i as PingTimerTask
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ConnectionStateHandler
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.user.User as SendbirdPartnerUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.network.client.PendingRequest
import com.sendbird.android.auth.network.client.ResultCallback
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import app.dispatch2.DispatchHolder
import event.ConnectedEvent
import event.ConnectingEvent
import event.ExternalDisconnectedEvent
import event.InternalDisconnectedEvent
import event.LogoutEvent
import event.ReconnectedEvent
import event.ReconnectingEvent
import logging.Logger
import app.tasks2.DelayedTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class ConnectionStateManager(
    override val context: SendbirdAuthContext,
    override val userId: String,
    override val wsClient: WebSocketClientImpl,
    override var connectParams: ConnectParams,
    override val eventDispatcher: DispatchHolder,
    override val sessionInterface: SessionManagerImpl,
    override val connectionStateEventListener: ConnectionEventListener,
    override val userCacheDelegate: UserCacheDelegate,
) : ConnectionContext {
    /**
     * Starts in InitializedState and is replaced through changeState; all forwarded calls read
     * whatever state is current when they run.
     */
    val currentState = AtomicReference<ConnectionStateHandler>(InitializedState)
    /**
     * Connect requests are queued here, so each one sees the state left by the one before it;
     * destroy shuts this executor down.
     */
    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-e"))
    /**
     * This is a separate thread for work that states hand over through executeOnHandler, so that
     * work runs off the connect queue and in the order it was submitted.
     */
    private val handlerExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-he"))
    /**
     * At most one state timer is held; startStateTimer stops the previous one before it replaces
     * it.
     */
    private var stateTimer: DelayedTask? = null
    private var backupTimer: DelayedTask? = null
    /** Set while the app is in the background and the state has not been told yet. */
    var backgroundTask: DelayedTask? = null

    private val wsListener = ConnectionWebSocketListener(this)
    /**
     * Holds the id returned by the latest wsClient.connect call, from either tryConnect or
     * tryReconnect.
     */
    var currentWebSocketId: String? = null

    /**
     * The listener is subscribed before any connect can run, so socket events from the first
     * attempt are not missed.
     */
    init {
        wsClient.subscribe(wsListener)
    }

    @Synchronized
    override fun connect(connectId: String, handler: ((user: SendbirdPartnerUser?, exception: SendbirdException?) -> Unit)?) {
        // The state is read inside the queued task, so a connect acts on the state at run time,
        // not the state at the moment of the call.
        executor.executeIfRunning {
            currentState.get().connect(this@ConnectionStateManager, connectId, handler)
        }
    }

    /** The current state decides what a reconnect means (Reconnecting restarts its back-off). */
    fun reconnect() = currentState.get().onConnecting(this)

    /**
     * Unlike connect, this runs directly on the caller's thread against the state current at the
     * call.
     */
    fun disconnect(reason: LogoutReason, handler: () -> Unit) = currentState.get().onDisconnect(this, reason, handler)

    /**
     * Sends a command on the current socket; an ack-required command waits in the ack dispatcher
     * until its ack, an error frame, the timeout or a socket drop answers the callback.
     */
    fun send(command: SendSBCommand, lazyInit: Boolean, callback: ResultCallback) {
        Logger.verbose("send(${command.commandType}, lazyInit: $lazyInit) in ${currentState.get()}")
        val acks = context.requestQueue.commandRouter.ackDispatcher
        // The pending entry is registered before sending, so an ack that arrives straight away
        // already finds its request id.
        if (command.commandType.isAckRequired) {
            acks.pendingRequests[command.requestId] = PendingRequest(acks, command.requestId, callback, command.commandType.name, command.isCancelOnSocketDisconnection)
        }
        // A rejected send fails at once: an ack-required command fails through the ack dispatcher,
        // which answers and clears its pending entry, while any other command gets an ApiError on
        // the callback.
        if (!wsClient.send(command)) {
            val e = SendbirdConnectionRequiredException("Connection must be made before you send a command.")
            if (command.commandType.isAckRequired) acks.error(e, command.requestId) else callback.onResult(ApiError(e, false))
        }
    }

    /**
     * Only the state name is compared, so moving from Reconnecting to another Reconnecting does
     * nothing and returns false. In every other case the order is fixed: set the foreground flag,
     * swap in the new state and clean up the old one, start the new state, notify the listener,
     * then release.
     */
    override fun changeState(destination: ConnectionStateHandler): Boolean {
        val current = currentState.get()
        Logger.verbose("changeState(current: $current, destination: $destination)")

        if (current.name == destination.name) return false

        // The flag becomes true only on entering Connected; every other transition clears it.
        context.foreground = destination is ConnectedState

        // Clean up the previous state
        currentState.getAndSet(destination).onCleanup(this)

        // Start the new state
        destination.onStart(this)
        when (destination) {
            is ConnectingState -> {
                connectionStateEventListener.onEvent(ConnectingEvent(userId, connectParams.authToken))
            }
            is ConnectedState -> {
                // Entering Connected emits ConnectedEvent only from Connecting and
                // ReconnectedEvent only from Reconnecting; arriving from any other state emits no
                // event.
                when (current) {
                    is ConnectingState -> {
                        connectionStateEventListener.onEvent(ConnectedEvent(destination.logiEventCommand))
                    }
                    is ReconnectingState -> {
                        connectionStateEventListener.onEvent(ReconnectedEvent(destination.logiEventCommand))
                    }
                }
            }
            is InternalDisconnectedState -> {
                connectionStateEventListener.onEvent(InternalDisconnectedEvent(destination.cause))
            }
            is ExternalDisconnectedState -> {
                connectionStateEventListener.onEvent(ExternalDisconnectedEvent)
            }
            is ReconnectingState -> {
                connectionStateEventListener.onEvent(ReconnectingEvent(destination.lazyCallNotAllowed))
            }
            is LogoutState -> {
                connectionStateEventListener.onEvent(LogoutEvent(destination.reason))
            }
        }
        // Release comes after the listener is notified, so whatever the state does in onRelease
        // follows the event.
        destination.onRelease(this)

        return true
    }

    override fun getTimeoutMillis(): Long {
        // The timeout is fixed at 40 seconds, which is 40,000 ms.
        return TimeUnit.SECONDS.toMillis(40L)
    }

    /**
     * The notify methods only broadcast a task through context.storage; they do not change the
     * state.
     */
    override fun notifyConnected() {
        context.storage.broadcast(NotifyConnectedTask(this))
    }

    override fun notifyReconnectionStarted() {
        context.storage.broadcast(NotifyReconnectionStartedTask)
    }

    override fun notifyReconnected() {
        context.storage.broadcast(NotifyReconnectedTask)
    }

    override fun notifyReconnectionFailed() {
        context.storage.broadcast(NotifyReconnectionFailedTask)
    }

    override fun notifyDisconnected() {
        context.storage.broadcast(NotifyDisconnectedTask(this))
    }

    override fun startPinger() {
        val pinger = wsClient.pinger
        // Locking the pinger keeps two concurrent starts from each creating a timer. Any existing
        // timer is stopped and the pinger reset before a fresh timer is stored and scheduled.
        synchronized(pinger) {
            Logger.log(PredefinedTag.PINGER, "[Pinger] start()")
            pinger.isStarted.set(true)
            val pingTimer = pinger.pingTimer
            if (pingTimer != null) {
                pingTimer.stop(false)
                pinger.reset()
            }
            pinger.isActive.set(true)
            val newTimer = DelayedTask("c-ping", 0L, pinger.pingInterval, true, PingTimerTask(pinger, 0)::b)
            pinger.pingTimer = newTimer
            newTimer.schedule()
        }
    }

    override fun startStateTimer(delay: Long) {
        val stateName = currentState.get().name
        Logger.debug("[$stateName] startStateTimer(delay: ${millisToString(delay)})")
        // The old timer is stopped first so that only one ConnectionStateTimerRunnable is ever
        // pending; the same delay value is passed for both timing arguments.
        stateTimer?.stop(true)
        stateTimer = DelayedTask("csm-sst", delay, delay, false, ConnectionStateTimerRunnable(this))
        stateTimer?.start()
    }

    override fun stopStateTimer() {
        val stateName = currentState.get().name
        Logger.debug("[$stateName] stopStateTimer()")
        stateTimer?.stop(true)
        stateTimer = null
    }

    override fun executeOnHandler(action: () -> Unit) {
        handlerExecutor.execute(action)
    }

    override fun tryConnect() {
        val wsClientClass = wsClient::class
        Logger.verbose("tryConnect. wsClient: $wsClientClass")
        // A fresh login sends the user id and auth token as Either.Left, while tryReconnect sends
        // the session key as Either.Right. Both go to connectParams.wsHost.
        val connectionType = Pair(userId, connectParams.authToken)
        currentWebSocketId = wsClient.connect(Either.Left(connectionType), connectParams.wsHost)
        Logger.debug("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey = sessionInterface.session?.sessionKeyInfo?.sessionKey as String?
        Logger.verbose("tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")
        // A missing session, missing key info or empty key all throw here, before any socket is
        // opened.
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }
        currentWebSocketId = wsClient.connect(Either.Right(sessionKey), connectParams.wsHost)
    }

    override fun tryDisconnect() {
        Logger.verbose("tryDisconnect")
        wsClient.disconnect()
    }

    override fun destroy() {
        Logger.debug("ConnectionStateManager destroy called")
        // Unsubscribing before the disconnect keeps the closing socket's events away from this
        // manager's listener. Shutting down the executor afterwards stops further queued connects.
        wsClient.broadcaster.unsubscribe(wsListener)
        wsClient.disconnect()
        executor.shutdown()
    }
}
