// The chat SDK's web socket client (the tree lacks it; written from its callers), on OkHttp's WebSocket.
// connect opens ws(s)://host/?...&user_id=..&access_token=.. (or &key=<session key> to reconnect) and
// returns the new socket's id; frames are "<4-letter command><json>\n" both ways; events reach the
// subscribed WebSocketEventListener objects on a single dispatch thread.
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.FallbackDns
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import events.EventBus
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Receives a socket's events, each tagged with the id that connect returned, so a listener can
 * tell sockets apart. onOpen and onError default to onConnected and onDisconnected. For onError,
 * wasClean is the inverse of unexpectedly: unexpectedly=true arrives as wasClean=false.
 */
internal interface WebSocketEventListener {
    fun onConnected(webSocketId: String, result: DnsLookUpResult?)
    fun onDisconnected(webSocketId: String, wasClean: Boolean, result: DnsLookUpResult?, e: SendbirdException)
    fun onClosed(webSocketId: String, wasClean: Boolean, e: SendbirdException, code: Int)
    fun onMessage(webSocketId: String, payload: String)
    fun onOpen(webSocketId: String, result: DnsLookUpResult?) = onConnected(webSocketId, result)
    fun onError(webSocketId: String, unexpectedly: Boolean, result: DnsLookUpResult?, e: SendbirdException) =
        onDisconnected(webSocketId, !unexpectedly, result, e)
}

/**
 * Keeps at most one current socket, which connect and disconnect replace under synchronization.
 * The message, close and failure callbacks check webSocketIds, so events of a socket that was
 * already replaced or closed are dropped. All dispatch goes through the single executor, which
 * keeps events in the order they were submitted.
 */
internal class WebSocketClientImpl(
    val context: SendbirdAuthContext,
    val broadcaster: EventBus<WebSocketEventListener>,
    private val fallbackDns: FallbackDns,
) {
    /** Hands an event to every listener (used for close events). */
    inner class Dispatcher {
        fun dispatch(action: (WebSocketEventListener) -> Unit) = broadcaster.broadcast(action)
    }

    val dispatcher = Dispatcher()
    /**
     * Using one daemon thread means tasks run one at a time, and the thread does not keep the
     * process alive.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "ws-dispatch").apply { isDaemon = true } }
    /**
     * disconnect sets this flag and connect clears it. Close and failure callbacks read it to tell
     * a requested close from a lost connection.
     */
    val closeRequested = AtomicBoolean(false)
    /**
     * Maps each live OkHttp socket to its id. Whichever of a client close, onClosed or onFailure
     * removes the entry first is the only one that reports the socket.
     */
    val webSocketIds = ConcurrentHashMap<WebSocket, String>()
    /**
     * Volatile so that send, which is not synchronized, sees the socket last set by connect or
     * disconnect.
     */
    @Volatile var webSocket: WebSocket? = null
    val pinger by lazy { PingerFactory(this)() }
    /**
     * Built on first use, with fallbackDns as the resolver for every socket this client opens.
     */
    private val okHttpClient by lazy { BaseOkHttpClientFactory(this)().newBuilder().dns(fallbackDns).build() }

    fun subscribe(listener: WebSocketEventListener) = broadcaster.subscribe(listener)
    fun addListener(listener: WebSocketEventListener) = broadcaster.subscribe(listener)

    /** Left(userId to authToken) logs in, Right(sessionKey) resumes a session. Returns the socket id. */
    @Synchronized
    fun connect(connection: Either<Pair<String, String?>, String>, wsHost: String?): String {
        // Closing the old socket removes its id, so its later OkHttp callbacks are ignored and
        // only the client-side close is dispatched for it.
        webSocket?.let { closeSocket(it) }
        // The flag is reset before the new socket opens, so a failure of that socket counts as
        // unexpected.
        closeRequested.set(false)
        val userId = (connection as? Either.Left)?.value?.first
        val params = ConnectRequestUrlParams(context, userId)
        val url = buildString {
            // When no host is given, the host is built from the lowercased app id.
            append(wsHost ?: "wss://ws-${context.appId.lowercase()}.sendbird.com")
            append("/?p=Android&pv=${params.osVersion}&sv=${params.sdkVersion}&ai=${params.appId}")
            append("&active=${params.active}&include_extra_data=${params.additionalData}&config_ts=${params.configTs}")
            params.sbSdkUserAgent?.let { append(UrlPrefixSbSdkUserAgent(it)) }
            when (connection) {
                is Either.Left -> {
                    // When params.userId is null, an empty value is appended.
                    append(UrlPrefixUserId(params.userId ?: ""))
                    // The access_token parameter is left out entirely when the token is null.
                    connection.value.second?.let { append("&access_token=$it") }
                    append(UrlPrefixExpiringSession(1))
                }
                is Either.Right -> append("&key=${connection.value}")
            }
        }
        // Each socket gets a random id, so its events can be told apart from those of earlier
        // sockets.
        val id = UUID.randomUUID().toString()
        val request = Request.Builder().url(url).header("User-Agent", "Jand/${params.sdkVersion}").build()
        val socket = okHttpClient.newWebSocket(request, Listener(id))
        webSocketIds[socket] = id
        webSocket = socket
        return id
    }

    @Synchronized
    fun disconnect() {
        closeRequested.set(true)
        webSocket?.let { closeSocket(it) }
        // With webSocket cleared, send returns false until the next connect.
        webSocket = null
    }

    /** Writes "<command type><json>\n"; false when no socket is open or OkHttp refused the frame. */
    fun send(command: SendSBCommand): Boolean {
        val socket = webSocket ?: return false
        return socket.send(command.commandType.name + command.toJsonPayload() + "\n")
    }

    private fun closeSocket(socket: WebSocket) {
        val id = webSocketIds.remove(socket)
        // 1000 is the WebSocket protocol's normal closure code.
        socket.close(1000, "closed by client")
        // The close is dispatched here because the id was just removed, so OkHttp's onClosed for
        // this socket returns early.
        if (id != null) executor.execute(DispatchClosedTask(this, id, true, SendbirdConnectionClosedException("WebSocket closed."), 1000))
    }

    /** A frame came in (a pong or any other): the connection is alive, so the pong wait ends and the next ping waits its interval. */
    private fun onActive() {
        pinger.lastActiveAt = System.currentTimeMillis()
        pinger.stopPongTimer()
    }

    private inner class Listener(private val id: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Unlike the other callbacks, onOpen posts its task without checking webSocketIds.
            executor.execute(MessageDispatchTask(this@WebSocketClientImpl, id, fallbackDns.lastLookupResult, 1))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocketIds[webSocket] != id) return
            onActive()
            // One text frame can hold several newline-ended commands, and each non-blank line
            // becomes its own task. Two commands each ending in a newline give two tasks, and the
            // empty tail is dropped.
            text.split('\n').filter { it.isNotBlank() }.forEach {
                executor.execute(MessageDispatchTask(this@WebSocketClientImpl, id, it, 0))
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (webSocketIds[webSocket] != id) return
            onActive()
            // Binary frames are dispatched whole, without splitting.
            executor.execute(MessageDispatchTask(bytes.toByteArray(), this@WebSocketClientImpl, id))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Removing the entry here means a later onFailure for the same socket finds nothing
            // and reports nothing.
            if (webSocketIds.remove(webSocket) == null) return
            // wasClean comes from closeRequested, so a close from the server after connect, with
            // the flag false, is reported as not clean.
            executor.execute(DispatchClosedTask(this@WebSocketClientImpl, id, closeRequested.get(), SendbirdConnectionClosedException("WebSocket closed: $code $reason"), code))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocketIds.remove(webSocket) == null) return
            // The inverse of closeRequested goes in as unexpectedly, so a failure after connect
            // counts as unexpected.
            executor.execute(ErrorDispatchTask(this@WebSocketClientImpl, id, !closeRequested.get(), fallbackDns.lastLookupResult, SendbirdNetworkException("WebSocket failed: ${t.message}", t)))
        }
    }
}
