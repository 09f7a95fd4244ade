/*
 * Ties one SDK instance together. It builds the shared SendbirdAuthContext, lazily creates the API
 * client, WebSocket client, request queue and stats collector, and subscribes to application-state
 * and network events. Incoming events pass through onEvent to the user cache, then the stats
 * collector, then the event dispatcher; outgoing commands in sendCommand take a similar route.
 * connect hands a ConnectTask to the request queue's connect executor, and getConnectionState
 * reduces the queue's current state to OPEN, CONNECTING or CLOSED. The init block forces the lazy
 * request queue and stats collector, whose initializers receive this, so it has to follow every
 * property declared above it.
 */
package com.sendbird.android.auth

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.ConnectTask
import com.sendbird.android.auth.network.client.ApiClientImpl
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.user.User
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.auth.network.RequestQueueImpl
import com.sendbird.android.auth.network.commands.ws.LoginCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand as StatsCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand
import com.sendbird.android.auth.network.connection.ConnectionEventListener
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.user.UserCacheDelegate
import network.SocketCommand as Command
import command.CommandListener
import event.ConnectionEvent as AuthEvent
import event.ConnectedEvent
import event.InternalDisconnectedEvent as ConnectionFailedEvent
import event.ExternalDisconnectedEvent as DisconnectedEvent
import event.LogoutEvent
import event.ReconnectedEvent
import event.SessionEvent
import logging.Logger
import storage.Storage

/**
 * Entry point of the SendbirdAuth SDK. Holds the API client, WebSocket client, request queue,
 * event dispatcher and user cache of one initialized instance.
 */
class SendbirdAuthMain internal constructor(
    initParams: SendbirdAuthInitParams,
    private val applicationStateHandler: ApplicationStateHandler,
    private val networkReceiver: NetworkReceiver,
    authTokenProvider: AuthTokenProvider,
    authObserver: AuthObserver,
    authStateListener: AuthStateListener,
) : CommandListener, ConnectionEventListener {
    internal val eventDispatcher = EventDispatcher()
    internal val authContext: SendbirdAuthContext = SendbirdAuthContext(
        context = initParams.context.applicationContext,
        appId = initParams.appId,
        networkMonitor = networkReceiver,
        foreground = !applicationStateHandler.autoBackgroundDetection || applicationStateHandler.appState.get() == AppState.FOREGROUND,
        mainSdkInfo = initParams.mainSdkInfo,
        storage = Storage(4)
    )
    /**
     * Each lazy client is created on first access by an initializer given this, so it sees only
     * the properties assigned by that moment.
     */
    @VisibleForTesting internal val apiClient by lazy { ApiClientInitializer(authObserver, this, initParams)() as ApiClientImpl }
    private var onDestroy: () -> Unit = {}
    internal val webSocketClient by lazy { WebSocketClientInitializer(authStateListener, this)() as WebSocketClientImpl }
    internal val requestQueue: RequestQueueImpl by lazy { RequestQueueInitializer(authTokenProvider, this)() as RequestQueueImpl }
    internal val userCacheDelegate: UserCacheDelegate = UserCacheDelegate(context = initParams.context, authContext = authContext, sessionRef = AuthSessionRef(this))
    internal val statsCollectorManager: StatCollectorManager by lazy { StatCollectorManagerInitializer(this)() as StatCollectorManager }

    init {
        applicationStateHandler.eventBus.subscribe(this)
        // Reading requestQueue here creates it and fills the context's lateinit field; any earlier
        // read of authContext.requestQueue would throw.
        authContext.requestQueue = this.requestQueue

        // Forces the stats collector into being and records one LocalCacheStat stamped with
        // JsonUtils.currentNetworkTimeMillis().
        this.statsCollectorManager.appendStat(LocalCacheStat(false, null, JsonUtils.currentNetworkTimeMillis()))

        // Subscribing before registering the callback and checking the state means notifications
        // from either step already reach this instance.
        networkReceiver.listeners.subscribe(this)
        networkReceiver.registerNetworkCallback(authContext.context)
        networkReceiver.checkNetworkState(null)
    }

    @WorkerThread
    override fun onEvent(event: AuthEvent) {
        // Each event goes to the user cache first, then to the stats collector, then to the
        // dispatcher.
        userCacheDelegate.onEvent(event)

        // stats logger
        statsCollectorManager.onCommand(event)

        // True only for the five connection-lifecycle types listed, several of them imported under
        // aliases; any other event is dispatched with false.
        val predicate = event is ConnectedEvent || event is ReconnectedEvent || event is DisconnectedEvent ||
            event is ConnectionFailedEvent || event is LogoutEvent
        eventDispatcher.dispatch(event, predicate)
    }

    @Synchronized
    internal fun connect(
        userId: String?,
        accessToken: String?,
        connectId: String,
        callback: (() -> Unit)?,
        handler: ((User?, SendbirdException?) -> Unit)?,
    ) {
        Logger.debug(">> connect() userId=$userId, apiHost=null, wsHost=null, csmUserId: ${requestQueue.connectionStateManager?.userId}")
        // A null callback becomes a no-op lambda; the fourth ConnectTask argument is always null
        // here.
        val connectTask = ConnectTask(requestQueue, connectId, userId, null, { callback?.invoke() }, accessToken, handler)

        val connectExecutor = requestQueue.connectExecutor
        // If the executor is not running, or submit throws, the task is dropped and the handler
        // is given an error.
        try {
            // If the executor stops between this check and submit, the exception from submit is
            // caught below. With a null handler, both failure paths stay silent.
            if (JsonUtils.isRunning(connectExecutor)) {
                connectExecutor.submit(connectTask)
            } else {
                handler?.invoke(null, SendbirdException("Connect executor is not running."))
            }
        } catch (e: Exception) {
            handler?.invoke(null, SendbirdException("Connect task could not be submitted: ${e.message}"))
        }
    }

    fun getConnectionState(): AuthConnectionState {
        val state = requestQueue.connectionStateManager?.currentState?.get()
        // Only ConnectedState gives OPEN. A missing state manager, a null current state and any
        // state not listed all give CLOSED.
        return when (state) {
            is ConnectedState -> AuthConnectionState.OPEN
            is ReconnectingState, is ConnectingState -> AuthConnectionState.CONNECTING
            is InitializedState, is InternalDisconnectedState, is ExternalDisconnectedState, is LogoutState, null -> AuthConnectionState.CLOSED
            else -> AuthConnectionState.CLOSED
        }
    }

    /**
     * Each of these builds a new callback object wrapping this on every call.
     */
    override fun onEnterForeground() = OnActivityResumedInternalCallback(this)
    override fun onEnterBackground() = OnActivityPausedInternalCallback(this)
    override fun onNetworkConnected() = BroadcastNetworkConnectedCallback(this)
    override fun onNetworkDisconnected() = BroadcastNetworkDisconnectedCallback(this)

    fun sendCommand(command: Command) {
        // Only user-event, login and stats commands get side handling. Every command, matched or
        // not, is then dispatched, with the predicate true just for those that are also a
        // SessionEvent.
        when (command) {
            is UserEventCommand -> userCacheDelegate.onEvent(command)
            is LoginCommand -> userCacheDelegate.onEvent(command)
            is StatsCommand -> statsCollectorManager.onCommand(command)
        }

        val predicate = command is SessionEvent
        eventDispatcher.dispatch(command, predicate)
    }
}
