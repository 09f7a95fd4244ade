// Stand-in: the chat of the chat server replacement's open channels (ChatServer.OpenChannel), a live
// broadcast's chat that users enter and leave. Socket: ENTR/EXIT {channel_url} (answered with the
// channel under the same req_id; the participants get MCNT {open_channels: [{channel_url,
// participant_count}]}); MESG into an entered channel reaches every participant (the sender's copy
// carries its req_id), unless the sender is muted (900041) or the channel is frozen (900050). REST
// under /v3/open_channels/<url>: GET messages (message_ts, prev_limit, next_limit, include), DELETE
// messages/<id> (DELM to the participants), POST mute {user_id, seconds, description}, GET
// mute/<user_id>; PUT /v3/users/<id> {nickname}. Channel changes reach the participants as SYEV {cat
// (a ChannelEventCategory name), channel_url, channel_type, data}. setMetaData, freeze and ban stand
// for the operator's dashboard.
package chat

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import okhttp3.WebSocket

class OpenChannelChat internal constructor(private val server: ChatServer) {
    private fun channel(url: String) = server.openChannels[url]!!

    fun setMetaData(url: String, values: Map<String, String>) = channel(url).let { c ->
        c.metaData.putAll(values)
        event(c, "CHANNEL_META_DATA_CHANGED", JsonObject().apply { add("updated", JsonObject().apply { values.forEach { (k, v) -> addProperty(k, v) } }) })
    }

    fun freeze(url: String, frozen: Boolean) = channel(url).let { c ->
        c.frozen = frozen; event(c, if (frozen) "CHANNEL_FREEZE" else "CHANNEL_UNFREEZE", JsonObject())
    }

    /** Tells the participants (the banned user too), then puts the user out of the channel. */
    fun ban(url: String, userId: String) = channel(url).let { c ->
        event(c, "USER_CHANNEL_BAN", userJson(userId)); c.participants.remove(userId)
    }

    private fun userJson(userId: String) = JsonObject().apply {
        addProperty("user_id", userId); addProperty("nickname", server.users[userId]?.nickname ?: ""); addProperty("profile_url", "")
    }

    private fun channelJson(c: ChatServer.OpenChannel) = JsonObject().apply {
        addProperty("channel_url", c.url); addProperty("name", c.name); addProperty("channel_type", "open")
        addProperty("participant_count", c.participants.size); addProperty("freeze", c.frozen)
    }

    private fun toParticipants(c: ChatServer.OpenChannel, command: String, body: JsonObject, except: WebSocket? = null) =
        server.connections.filter { it.userId in c.participants && it.socket !== except }.forEach { server.send(it.socket, command, body) }

    internal fun event(c: ChatServer.OpenChannel, category: String, data: JsonObject) = toParticipants(c, "SYEV", JsonObject().apply {
        addProperty("cat", category); addProperty("channel_url", c.url); addProperty("channel_type", "open"); add("data", data)
    })

    private fun isMuted(c: ChatServer.OpenChannel, userId: String) = c.muted[userId]?.let { it.second < 0 || it.second > System.currentTimeMillis() } == true

    /** Handles ENTR, EXIT and MESG of an open channel; false for anything else. */
    internal fun onCommand(ws: WebSocket, connection: ChatServer.Connection, command: String, json: JsonObject): Boolean {
        val c = server.openChannels[json.get("channel_url")?.asString ?: ""] ?: return false
        val refuse = { code: Int, message: String -> server.send(ws, "EROR", server.error(code, message).apply { json.get("req_id")?.let { add("req_id", it) } }) }
        when (command) {
            "ENTR", "EXIT" -> {
                if (command == "ENTR") c.participants.add(connection.userId) else c.participants.remove(connection.userId)
                server.send(ws, command, channelJson(c).apply { json.get("req_id")?.let { add("req_id", it) } })
                toParticipants(c, "MCNT", JsonObject().apply { add("open_channels", JsonArray().apply { add(channelJson(c)) }) })
            }
            "MESG" -> when {
                connection.userId !in c.participants -> refuse(900100, "User must be a participant of the channel.")
                isMuted(c, connection.userId) -> refuse(900041, "User is muted.")
                c.frozen -> refuse(900050, "Channel is frozen.")
                else -> {
                    val now = System.currentTimeMillis()
                    val message = JsonObject().apply {
                        addProperty("msg_id", server.ids.getAndIncrement()); addProperty("channel_url", c.url); addProperty("channel_type", "open")
                        addProperty("message", json.get("message")?.asString ?: ""); addProperty("created_at", now); addProperty("ts", now)
                        add("user", userJson(connection.userId))
                    }
                    c.messages.add(message)
                    server.send(ws, "MESG", message.deepCopy().apply { json.get("req_id")?.let { add("req_id", it) } })
                    toParticipants(c, "MESG", message, except = ws)
                }
            }
            else -> return false
        }
        return true
    }

    /** Answers the open channel routes above and the nickname update; null for any other path. */
    internal fun rest(method: String, path: String, body: JsonObject, query: Map<String, String>): Pair<Int, JsonObject>? {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        if (method == "PUT" && parts.size == 3 && parts[1] == "users") {
            val user = server.users[parts[2]] ?: return 400 to server.error(400201, "User not found.")
            body.get("nickname")?.takeIf { it.isJsonPrimitive }?.let { user.nickname = it.asString }
            return 200 to userJson(user.userId)
        }
        if (parts.size < 4 || parts[1] != "open_channels" || parts[3] !in setOf("messages", "mute")) return null
        val c = server.openChannels[parts[2]] ?: return 400 to server.error(400201, "Channel not found.")
        val route = parts.drop(3)
        return when {
            method == "GET" && route == listOf("messages") -> {
                val ts = query["message_ts"]?.toLongOrNull() ?: Long.MAX_VALUE
                val include = query["include"] == "true"
                val created = { m: JsonObject -> m.get("created_at").asLong }
                val before = c.messages.filter { created(it) < ts || include && created(it) == ts }.takeLast(query["prev_limit"]?.toIntOrNull() ?: 0)
                val after = c.messages.filter { created(it) > ts }.take(query["next_limit"]?.toIntOrNull() ?: 0)
                200 to JsonObject().apply { add("messages", JsonArray().apply { (before + after).forEach { add(it) } }) }
            }
            method == "DELETE" && route.size == 2 && route[0] == "messages" -> {
                val id = route[1].toLong()
                if (!c.messages.removeIf { it.get("msg_id").asLong == id }) return 400 to server.error(400201, "Message not found.")
                toParticipants(c, "DELM", JsonObject().apply { addProperty("channel_url", c.url); addProperty("channel_type", "open"); addProperty("msg_id", id) })
                200 to JsonObject()
            }
            method == "POST" && route == listOf("mute") -> {
                val userId = body.get("user_id")?.asString ?: return 400 to server.error(400111, "user_id is required.")
                val seconds = body.get("seconds")?.asLong ?: -1L
                val now = System.currentTimeMillis()
                c.muted[userId] = now to if (seconds < 0) -1L else now + seconds * 1000
                event(c, "USER_CHANNEL_MUTE", userJson(userId))
                200 to JsonObject()
            }
            method == "GET" && route.size == 2 && route[0] == "mute" -> {
                val mute = c.muted[route[1]]?.takeIf { isMuted(c, route[1]) }
                200 to JsonObject().apply {
                    addProperty("is_muted", mute != null); addProperty("start_at", mute?.first ?: 0L); addProperty("end_at", mute?.second ?: 0L)
                    addProperty("remaining_duration", mute?.let { if (it.second < 0) -1L else it.second - System.currentTimeMillis() } ?: 0L)
                }
            }
            else -> 404 to server.error(400000, "Not found.")
        }
    }
}
