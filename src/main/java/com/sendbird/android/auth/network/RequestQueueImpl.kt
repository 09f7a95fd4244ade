/*
 * Coordinates outgoing traffic for the auth layer. HTTP requests run on a five-thread pool and
 * WebSocket commands on a single thread, and connection state decides whether each one waits,
 * fails or proceeds. A ConnectionEventHandler keeps that state current by updating the
 * reconnecting flag, the two gates, pendingRequestIds and the connectionStateManager reference as
 * events arrive. API calls that fail with session errors trigger a blocking session refresh and
 * are retried if it succeeds. WebSocket commands that cannot reach a connection go to a fallback
 * path, which may replay them through a session-refresh task.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.ExecutorServiceWrapper
import com.sendbird.android.auth.internal.utils.ExecutorUtils
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.client.CommandRouter
import com.sendbird.android.auth.network.client.NetworkClient
import com.sendbird.android.auth.network.client.ResultCallback
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.connection.ConnectParams
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.session.SessionRefreshError
import com.sendbird.android.auth.network.session.SessionRefreshed
import com.sendbird.android.auth.network.session.SessionRevoked
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import app.dispatch2.DispatchHolder
import commandsource.CommandSource
import com.sendbird.android.internal.main.MainConfig
import errorcode.SessionErrorCodes as ErrorCodes
import lifecycle.ConnectionGate
import logging.Logger2
import app.network.client.HttpRequest
import com.google.gson.JsonObject
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal class RequestQueueImpl(
    val appContext: SendbirdAuthContext,
    val apiClient: NetworkClient?,
    val webSocketEventHandler: WebSocketClientImpl?,
    val statCollectorManager: StatCollectorManager,
    val requestQueueEventListener: SendbirdAuthMain,
    val userCacheDelegate: UserCacheDelegate,
) {

    /**
     * Null until a connection is assigned, and null again after logout. sendCommand,
     * reconnectIfDisconnected and onSessionClosed each branch on it.
     */
    var connectionStateManager: ConnectionStateManager? = null

    var reconnecting: Boolean = false

    val reconnectGate = ConnectionGate(appContext)

    /**
     * Starts open so API requests are not held back before any connection event arrives; a
     * dummy-request event closes it.
     */
    val sendGate = ConnectionGate(appContext).apply {
        this.setOpen(true)
    }

    /**
     * Built with the queue, so it listens to the socket before the first LOGI arrives. Frames are
     * parsed by the auth part (source 0) and the chat part (source 1).
     */
    val commandRouter: CommandRouter =
        CommandRouter(appContext, apiClient!!, webSocketEventHandler!!, linkedMapOf(0 to CommandSource(0, appContext), 1 to CommandSource(1, MainConfig())), CommandSender(this))

    /**
     * This handler is a separate instance from connectionEventListener below. Both write to this
     * queue, so events reach the same state either way.
     */
    val sessionManager = SessionManagerImpl(appContext).apply {
        this.connection = ConnectionEventHandler(this@RequestQueueImpl)
    }

    /**
     * Up to five API requests run at once. WebSocket commands use one thread, so they reach the
     * connection state manager in the order sendCommand was called.
     */
    val apiTaskExecutor: ExecutorService = Executors.newFixedThreadPool(5, NamedThreadFactory("rq-at"))
    val webSocketTaskExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("rq-wt"))
    /**
     * The wrapper lets onSessionClosed cancel all queued connect tasks.
     */
    val connectExecutor = ExecutorServiceWrapper(Executors.newSingleThreadExecutor(NamedThreadFactory("scm-ce")))
    /**
     * A copy-on-write set, because ids are added from caller threads and cleared on logout from
     * the event handler.
     */
    val pendingRequestIds = CopyOnWriteArraySet<String>()
    val connectionEventListener = ConnectionEventHandler(this)

    fun createConnection(userId: String?, sessionToken: String?, address: String?): ConnectionStateManager {
        val wsEndpoint = address ?: "wss://ws-${appContext.appId}.sendbird.com"
        val connectParams = ConnectParams(sessionToken, wsEndpoint)
        val dispatchHolder = DispatchHolder(statCollectorManager)
        return ConnectionStateManager(appContext, userId ?: "", webSocketEventHandler!!, connectParams, dispatchHolder, sessionManager, connectionEventListener, userCacheDelegate)
    }

    fun reconnectIfDisconnected() {
        Logger2.logd("++ reconnectIfDisconnected(), isAvailableWebSocket=${sessionManager.session?.sessionKeyInfo?.services?.contains(Service.Chat) == true}")
        // Reconnects only if the session grants the Chat service, a session exists, the app is in
        // the foreground, a manager exists and that manager is in InternalDisconnectedState. If
        // any check fails, the method returns silently.
        if (sessionManager.session?.sessionKeyInfo?.services?.contains(Service.Chat) != true) {
            return
        }
        if (!sessionManager.hasSession() || !appContext.foreground) return
        val manager = connectionStateManager ?: return
        Logger2.logd("reconnectIfDisconnected() state: ${manager.currentState.get()}")
        if (manager.currentState.get() is InternalDisconnectedState) {
            // The reconnect runs on the manager's own executor, not on the caller's thread.
            ExecutorUtils.executeSafely(manager.executor, Runnable { manager.reconnect() })
        }
    }

    fun sendRequest(request: HttpRequest, requestId: String?): Future<*> {
        Logger2.logd("send(request: $request). requestId: $requestId")
        // Every API send first prompts a dropped WebSocket to reconnect, even though the request
        // itself goes over HTTP.
        reconnectIfDisconnected()
        requestId?.let {
            pendingRequestIds.add(it)
            Logger2.logdFormat("add requestId: %s", it)
        }
        // The returned future yields the ResultBase from executeApiRequest, where the handled
        // failures come back as ApiError values.
        return apiTaskExecutor.submit(Callable { executeApiRequest(request) })
    }

    fun sendCommand(lazyInit: Boolean, command: SendSBCommand, callback: ResultCallback) {
        Logger2.logd("Send: ${command.commandType}${command.toJsonPayload()} (lazy: $lazyInit)")
        // connectionStateManager is read only when this task runs on the WebSocket thread. If a
        // logout nulls it first, the command goes to sendFallback.
        webSocketTaskExecutor.execute(Runnable {
            val manager = connectionStateManager
            if (manager == null) {
                sendFallback(
                    SendbirdConnectionRequiredException("WebSocket connection could not be established."),
                    command,
                    callback,
                )
            } else {
                manager.send(command, lazyInit, callback)
            }
        })
    }

    fun executeApiRequest(request: HttpRequest): ResultBase<JsonObject> {
        val isSessionKeyRequired = request.isSessionKeyRequired
        Logger2.logi("sendApiRequest. isSessionKeyRequired: $isSessionKeyRequired, hasSessionKey: ${sessionManager.hasSession()}")
        // A null URL is reported as a network failure without touching the network.
        if (request.url == null) {
            val exception = SendbirdNetworkException("Mock internet failure when sending a request. (${request.url})", null)
            Logger2.loge(exception.message)
            return ApiError(exception, false)
        }
        if (request.isAuthRequired) {
            // Auth-required requests block here while the send gate is closed, for example during
            // a dummy-request round trip.
            sendGate.await(true)
        }
        // Fails fast only when no session is held in memory and either the request has no
        // Session-Key header or no session key is saved. A header together with a saved key lets
        // the request proceed.
        if (request.isSessionKeyRequired && !sessionManager.hasSession() && (request.headers["Session-Key"] == null || sessionManager.sessionKeyPrefs.value.loadSessionKey() == null)) {
            val exception = SendbirdConnectionRequiredException("Can't send a request (${request.url}) when the user is logged out.")
            Logger2.loge(exception.message)
            return ApiError(exception, false)
        }
        val payload = try {
            commandRouter.apiClient.sendRequest(request, sessionManager.session?.sessionKeyInfo?.sessionKey)
        } catch (e: SendbirdException) {
            Logger2.logd("api exception: $e")
            // Only cancelable requests that need a session key can trigger a refresh; all other
            // requests return the error as it is.
            if (!request.isCancelable || !request.isSessionKeyRequired) {
                return ApiError(e, false)
            }
            val errorCode = e.code
            // only session related errors lead to a session key refresh
            if (errorCode != 400302 && errorCode != 400309 && !ErrorCodes.isSessionError(errorCode)) {
                return ApiError(e, false)
            }
            val sessionState = try {
                // Blocks this pool thread until the refresh completes. An exception here becomes a
                // SessionRefreshError with code 800502, and a null future gives null, which
                // returns the original error.
                sessionManager.refreshSession(e.code)?.get()
            } catch (e: Exception) {
                Logger2.logi("handleSessionRefresh().get() error: $e")
                SessionRefreshError(SendbirdException(800502, e))
            }
            Logger2.loge("Session key refreshed: $sessionState")
            return when (sessionState) {
                null -> ApiError(e, false)
                is SessionRefreshed -> {
                    Logger2.logi("Session key has been changed. Request api again")
                    // Retries by calling itself, so the retry passes through the same gate,
                    // session and refresh checks again using the new key.
                    executeApiRequest(request)
                }
                is SessionRevoked -> ApiError(sessionState.error, false)
                is SessionRefreshError -> ApiError(sessionState.error, false)
                else -> ApiError(e, false)
            }
        }
        return ApiSuccess(payload)
    }

    fun sendFallback(error: SendbirdException, command: SendSBCommand, callback: ResultCallback) {
        Logger2.logd("sendFallback. command: [${command.commandType}], fallback: ${command.refreshSessionKeyRequest}, cause: $error")
        val fallbackCommand = command.refreshSessionKeyRequest
        // A command is retried through a fallback task only when it carries a refresh request and
        // its error code is a session error code. Otherwise the callback receives the error at
        // once.
        if (fallbackCommand != null && ErrorCodes.sessionErrorCodes.contains(error.code)) {
            pendingRequestIds.add(command.requestId)
            Logger2.logdFormat("add requestId: %s", command.requestId)
            // The fallback task runs on the API pool and receives the original command and error
            // along with the callback.
            ExecutorUtils.submitSafely(apiTaskExecutor, FallbackCommandTask(fallbackCommand, callback, error, this, command))
        } else {
            callback.onResult(ApiError(error, false))
        }
    }

}
