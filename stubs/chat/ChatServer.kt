// Stand-in: a small replacement for the chat SDK's server (the real one can't be had). One port on
// localhost serves both the SDK's web socket (OkHttp's own WebSocket code on the server side) and a
// few REST routes. Socket frames are "<4-letter command><json>\n" as the SDK's command classes write them:
//  - connect with ?user_id=..&access_token=.. (or &key=<session key> to resume): answered with LOGI
//    {user_id, nickname, key, ping_interval, pong_timeout, services, login_ts}; a wrong access token gets
//    LOGI {error, code 400302}, an unknown or expired session key LOGI {error, code 400309}.
//  - MESG {channel_url, message, data, custom_type, req_id} and FILE {channel_url, url, name, type, size,
//    req_id}: stored ({type: "FILE", file: {url, name, type, size}} for a file); the sender gets the message
//    back with its req_id (the ack), every other connection of the channel's members gets it without one.
//  - LOGI {token} on an open socket checks the token again (answered with the session key or 400302).
//  - PING answered with PONG; expireSession(userId) drops the user's keys and sends EXPR to the user.
//  - REST: PUT (or POST) /v3/users/<id>/session_key with the user's Access-Token header gives a new session key
//    {key, services} (a wrong token: 400302); POST /v3/group_channels {user_ids, name} creates a channel, GET /v3/users/<id>/my_group_channels
//    lists a user's channels, GET /v3/group_channels/<url>/messages lists a channel's messages;
//    POST /v3/open_channels {channel_url, name} creates an open channel under that url (as the real server's
//    platform API does for a service's backend; a taken url: 400202), GET /v3/open_channels/<url> gives an open channel, GET .../metadata?keys= and .../metacounter?keys=
//    its meta data and counters (all without keys), PUT .../metacounter {metacounter, mode} sets or counts
//    them up or down and answers the new values; POST /v3/storage/file (multipart) keeps the file part's text
//    under its file name (uploads) and answers {url, file_size, require_auth}.
//  - open channels' entering, messages, deletion, muting, events and the user's nickname update: see
//    OpenChannelChat.kt.
// Tests start it on a free port (ChatServer().start()); wsUrl() is the SDK's wsHost, httpUrl() its apiHost.
package chat

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import okio.buffer
import okio.sink
import okio.source

class ChatServer(private val port: Int = 0) {
    class User(val userId: String, var nickname: String, var accessToken: String?)
    class Channel(val url: String, val name: String, val members: MutableSet<String>) {
        val messages = CopyOnWriteArrayList<JsonObject>()
    }
    class OpenChannel(val url: String, val name: String) {
        val metaData = ConcurrentHashMap<String, String>()
        val metaCounters = ConcurrentHashMap<String, Int>()
        val participants: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val messages = CopyOnWriteArrayList<JsonObject>()
        /** User id to [start, end] in ms; end -1: until unmuted. */
        val muted = ConcurrentHashMap<String, Pair<Long, Long>>()
        @Volatile var frozen = false
    }
    internal class Connection(val userId: String, val sessionKey: String, val socket: WebSocket)

    private val gson = Gson()
    internal val users = ConcurrentHashMap<String, User>()
    private val sessionKeys = ConcurrentHashMap<String, String>()
    private val channels = ConcurrentHashMap<String, Channel>()
    internal val openChannels = ConcurrentHashMap<String, OpenChannel>()
    internal val connections = CopyOnWriteArrayList<Connection>()
    internal val ids = AtomicLong(1)
    /** How many session keys the REST route gave out (the SDK's session refresher asks it). */
    val refreshedKeys = AtomicLong(0)
    private var server: ServerSocket? = null
    /** The open channels' chat (a live broadcast's chat): see OpenChannelChat. */
    val openChannelChat = OpenChannelChat(this)

    fun start(): ChatServer {
        val s = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = s
        Thread({ while (!s.isClosed) runCatching { s.accept() }.getOrNull()?.let { c -> Thread({ serve(c) }, "chat-conn").apply { isDaemon = true }.start() } }, "chat-accept").apply { isDaemon = true }.start()
        return this
    }

    private val sockets = CopyOnWriteArrayList<Socket>()

    fun stop() { server?.close(); sockets.forEach { runCatching { it.close() } }; connections.clear() }
    fun wsUrl() = "ws://127.0.0.1:${server!!.localPort}"
    fun httpUrl() = "http://127.0.0.1:${server!!.localPort}"

    /** Registers a user; a non-null access token must then be given on connect. */
    fun addUser(userId: String, nickname: String = userId, accessToken: String? = null) = User(userId, nickname, accessToken).also { users[userId] = it }

    fun createChannel(name: String, memberIds: Collection<String>): Channel =
        Channel("sendbird_group_channel_${ids.getAndIncrement()}", name, memberIds.toMutableSet()).also { channels[it.url] = it }

    fun channel(url: String) = channels[url]

    fun createOpenChannel(name: String, url: String = "sendbird_open_channel_${ids.getAndIncrement()}") = OpenChannel(url, name).also { openChannels[it.url] = it }

    /** Drops every session key of the user and tells its open connections with EXPR. */
    fun expireSession(userId: String) {
        sessionKeys.entries.removeIf { it.value == userId }
        connections.filter { it.userId == userId }.forEach { send(it.socket, "EXPR", JsonObject().apply { addProperty("reason", 400309); addProperty("expires_in", 0) }) }
    }

    internal fun send(socket: WebSocket, command: String, body: JsonObject) = socket.send(command + gson.toJson(body) + "\n")

    private fun serve(socket: Socket) = try {
        sockets.add(socket)
        val source = socket.source().buffer()
        val sink = socket.sink().buffer()
        val requestLine = source.readUtf8LineStrict()
        val headers = generateSequence { source.readUtf8LineStrict().takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val target = requestLine.split(' ')[1]
        val query = target.substringAfter('?', "").split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (headers["upgrade"].equals("websocket", true)) {
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            sink.writeUtf8("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n").flush()
            val holder = arrayOfNulls<Connection>(1)
            val ws = RealWebSocket(TaskRunner.INSTANCE, Request.Builder().url("http://127.0.0.1$target").build(), object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) = text.split('\n').filter { it.length >= 4 }.forEach { onCommand(webSocket, holder[0], it) }
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { connections.remove(holder[0]) }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) { connections.remove(holder[0]) }
            }, SecureRandom(), 0, WebSocketExtensions(), RealWebSocket.DEFAULT_MINIMUM_DEFLATE_SIZE)
            ws.initReaderAndWriter("chat-server", object : RealWebSocket.Streams(false, source, sink) { override fun close() = socket.close() })
            holder[0] = login(ws, query)
            runCatching { ws.loopReader() }
            connections.remove(holder[0])
        } else {
            val length = headers["content-length"]?.toLongOrNull() ?: 0L
            val raw = source.readByteArray(length)
            val multipart = headers["content-type"]?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
            val body = if (length > 0 && multipart == null) JsonParser.parseString(String(raw)).asJsonObject else JsonObject()
            val (status, answer) = if (multipart != null) upload(String(raw, Charsets.ISO_8859_1), multipart)
                else openChannelChat.rest(requestLine.split(' ')[0], target.substringBefore('?'), body, query) ?: rest(requestLine.split(' ')[0], target.substringBefore('?'), body, headers, query)
            val bytes = gson.toJson(answer).toByteArray()
            sink.writeUtf8("HTTP/1.1 $status OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").write(bytes).flush()
        }
    } catch (e: java.io.IOException) {
    } finally {
        sockets.remove(socket); socket.close()
    }

    /** Uploaded files by name: the text of their part. */
    val uploads = ConcurrentHashMap<String, String>()

    private fun upload(body: String, boundary: String): Pair<Int, JsonObject> {
        val part = body.split("--$boundary").firstOrNull { it.contains("name=\"file\"") } ?: return 400 to error(400111, "No file.")
        val name = part.substringAfter("filename=\"").substringBefore('"')
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        uploads[name] = content
        return 200 to JsonObject().apply {
            addProperty("url", "${httpUrl()}/files/${ids.getAndIncrement()}/$name"); addProperty("file_size", content.length); addProperty("require_auth", false)
        }
    }

    internal fun error(code: Int, message: String) = JsonObject().apply { addProperty("error", true); addProperty("code", code); addProperty("message", message) }

    private fun login(ws: WebSocket, query: Map<String, String>): Connection? {
        val key = query["key"]
        val userId = if (key != null) sessionKeys[key] else query["user_id"]
        val user = userId?.let { users[it] ?: if (key == null) addUser(it) else null }
        val refused = when {
            key != null && user == null -> error(400309, "Session key expired.")
            user == null -> error(400302, "Invalid user.")
            key == null && user.accessToken != null && user.accessToken != query["access_token"] -> error(400302, "Invalid access token.")
            else -> null
        }
        if (refused != null) { send(ws, "LOGI", refused); return null }
        val newKey = key ?: UUID.randomUUID().toString().replace("-", "").also { sessionKeys[it] = user!!.userId }
        val connection = Connection(user!!.userId, newKey, ws)
        connections.add(connection)
        send(ws, "LOGI", JsonObject().apply {
            addProperty("user_id", user.userId); addProperty("nickname", user.nickname); addProperty("profile_url", "")
            addProperty("key", newKey); addProperty("ping_interval", 15); addProperty("pong_timeout", 5)
            addProperty("login_ts", System.currentTimeMillis()); add("services", JsonArray().apply { add("chat") })
        })
        return connection
    }

    private fun onCommand(ws: WebSocket, connection: Connection?, frame: String) {
        val command = frame.take(4)
        val json = runCatching { JsonParser.parseString(frame.drop(4)).asJsonObject }.getOrElse { JsonObject() }
        if (connection == null || sessionKeys[connection.sessionKey] == null) {
            send(ws, "EROR", error(400309, "Session key expired.").apply { json.get("req_id")?.let { add("req_id", it) } }); return
        }
        if (openChannelChat.onCommand(ws, connection, command, json)) return
        when (command) {
            "PING" -> send(ws, "PONG", JsonObject().apply { addProperty("ts", System.currentTimeMillis()) })
            "LOGI" -> {
                val user = users[connection.userId]!!
                val token = json.get("token")?.takeIf { it.isJsonPrimitive }?.asString
                val answer = if (user.accessToken != null && user.accessToken != token) error(400302, "Invalid access token.")
                else JsonObject().apply { addProperty("user_id", user.userId); addProperty("key", connection.sessionKey) }
                json.get("req_id")?.let { answer.add("req_id", it) }
                send(ws, "LOGI", answer)
            }
            "MESG", "FILE" -> {
                val channel = channels[json.get("channel_url")?.asString ?: ""]
                if (channel == null || connection.userId !in channel.members) {
                    send(ws, "EROR", error(400201, "Channel not found.").apply { json.get("req_id")?.let { add("req_id", it) } }); return
                }
                val now = System.currentTimeMillis()
                val message = JsonObject().apply {
                    addProperty("msg_id", ids.getAndIncrement()); addProperty("channel_url", channel.url); addProperty("channel_type", "group")
                    addProperty("message", json.get("message")?.asString ?: ""); addProperty("data", json.get("data")?.asString ?: "")
                    addProperty("custom_type", json.get("custom_type")?.asString ?: ""); addProperty("created_at", now); addProperty("ts", now)
                    add("user", JsonObject().apply { addProperty("user_id", connection.userId); addProperty("nickname", users[connection.userId]?.nickname ?: "") })
                    addProperty("type", command)
                    if (command == "FILE") add("file", JsonObject().apply { listOf("url", "name", "type", "size").forEach { k -> json.get(k)?.let { add(k, it) } } })
                }
                channel.messages.add(message)
                for (other in connections) {
                    if (other.userId !in channel.members) continue
                    if (other.socket === ws) send(ws, "MESG", message.deepCopy().apply { json.get("req_id")?.let { add("req_id", it) } })
                    else send(other.socket, "MESG", message)
                }
            }
            else -> json.get("req_id")?.takeIf { it.asString.isNotEmpty() }?.let { send(ws, command, JsonObject().apply { add("req_id", it) }) }
        }
    }

    private fun rest(method: String, path: String, body: JsonObject, headers: Map<String, String> = emptyMap(), query: Map<String, String> = emptyMap()): Pair<Int, JsonObject> {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val keys = query["keys"]?.split(',')?.filter { it.isNotEmpty() }
        fun <V> picked(map: Map<String, V>) = map.filterKeys { keys == null || it in keys }
        val open = if (parts.size >= 3 && parts[1] == "open_channels") openChannels[parts[2]] ?: return 400 to error(400201, "Channel not found.") else null
        fun channelJson(c: Channel) = JsonObject().apply {
            addProperty("channel_url", c.url); addProperty("name", c.name); addProperty("member_count", c.members.size)
            add("members", JsonArray().apply { c.members.forEach { id -> add(JsonObject().apply { addProperty("user_id", id) }) } })
        }
        return when {
            (method == "PUT" || method == "POST") && parts.size == 4 && parts[1] == "users" && parts[3] == "session_key" -> {
                val user = users[URLDecoder.decode(parts[2], "UTF-8")] ?: return 400 to error(400201, "User not found.")
                if (user.accessToken != null && user.accessToken != headers["access-token"]) return 400 to error(400302, "Invalid access token.")
                val key = UUID.randomUUID().toString().replace("-", "").also { sessionKeys[it] = user.userId }
                refreshedKeys.incrementAndGet()
                200 to JsonObject().apply { addProperty("key", key); add("services", JsonArray().apply { add("chat") }) }
            }
            method == "POST" && parts == listOf("v3", "group_channels") -> {
                val members = body.getAsJsonArray("user_ids")?.map { it.asString } ?: emptyList()
                200 to channelJson(createChannel(body.get("name")?.asString ?: "", members))
            }
            method == "POST" && parts == listOf("v3", "open_channels") -> {
                val url = body.get("channel_url")?.asString?.takeIf { it.isNotEmpty() } ?: "sendbird_open_channel_${ids.getAndIncrement()}"
                if (openChannels.containsKey(url)) return 400 to error(400202, "Channel url already exists.")
                val c = createOpenChannel(body.get("name")?.asString ?: "", url)
                200 to JsonObject().apply { addProperty("channel_url", c.url); addProperty("name", c.name); addProperty("participant_count", 0); addProperty("freeze", false) }
            }
            method == "GET" && parts.size == 4 && parts[1] == "users" && parts[3] == "my_group_channels" ->
                200 to JsonObject().apply { add("channels", JsonArray().apply { channels.values.filter { parts[2] in it.members }.forEach { add(channelJson(it)) } }) }
            method == "GET" && parts.size == 4 && parts[1] == "group_channels" && parts[3] == "messages" -> {
                val channel = channels[parts[2]] ?: return 400 to error(400201, "Channel not found.")
                200 to JsonObject().apply { add("messages", JsonArray().apply { channel.messages.forEach { add(it) } }) }
            }
            open != null && method == "GET" && parts.size == 3 ->
                200 to JsonObject().apply { addProperty("channel_url", open.url); addProperty("name", open.name); addProperty("participant_count", open.participants.size); addProperty("freeze", open.frozen) }
            open != null && method == "GET" && parts.getOrNull(3) == "metadata" ->
                200 to JsonObject().apply { picked(open.metaData).forEach { (k, v) -> addProperty(k, v) } }
            open != null && method == "GET" && parts.getOrNull(3) == "metacounter" ->
                200 to JsonObject().apply { picked(open.metaCounters).forEach { (k, v) -> addProperty(k, v) } }
            open != null && method == "PUT" && parts.getOrNull(3) == "metacounter" -> {
                val mode = body.get("mode")?.asString ?: "set"
                val changed = body.getAsJsonObject("metacounter")?.entrySet()?.associate { (k, v) ->
                    k to open.metaCounters.merge(k, v.asInt) { old, n -> when (mode) { "increase" -> old + n; "decrease" -> old - n; else -> n } }!!
                } ?: emptyMap()
                openChannelChat.event(open, "CHANNEL_META_COUNTERS_CHANGED", JsonObject().apply { add("updated", JsonObject().apply { changed.forEach { (k, v) -> addProperty(k, v) } }) })
                200 to JsonObject().apply { changed.forEach { (k, v) -> addProperty(k, v) } }
            }
            else -> 404 to error(400000, "Not found.")
        }
    }
}
