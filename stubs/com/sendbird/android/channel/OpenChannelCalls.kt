// Stand-in: the chat SDK's channel calls that the open channel chat (a live broadcast's chat) uses
// besides those of BaseChannel and OpenChannel.getChannel (not in the tree, not served): enter and
// exit an open channel, its messages around a time, delete a message, mute a user and the connected
// user's mute state. Each goes to the chat server through the channel manager's request queue.
package com.sendbird.android.channel

import app.network.client.BodyRequest
import app.network.client.FormRequest
import app.network.client.HttpRequest
import chat.mute.MuteUserRequest2
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.internal.utils.NetworkConstants
import com.sendbird.android.auth.network.AuthNetwork
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.internal.network.commands.api.message.DeleteMessageRequest
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams
import okhttp3.RequestBody.Companion.toRequestBody

private val BaseChannel.path get() = "/v3/${if (this is OpenChannel) "open_channels" else "group_channels"}/${JsonUtils.urlEncode(url)}"

private fun BaseChannel.api(request: HttpRequest, done: (JsonObject?, SendbirdException?) -> Unit) =
    AuthNetwork.send(sender.channelManager.requestQueue, request) { result ->
        when (result) {
            is ApiSuccess -> done(result.body, null)
            is ApiError -> done(null, result.e)
        }
    }

/** Takes the server's view of the channel: name, frozen, participant count. */
internal fun OpenChannel.update(json: JsonObject) {
    json.get("name")?.let { name = it.asString }
    json.get("freeze")?.let { isFrozen = it.asBoolean }
    json.get("participant_count")?.let { participantCount = it.asInt }
}

fun OpenChannel.enter(handler: CompletionHandler?) = enterOrExit(CommandType.ENTR, handler)

fun OpenChannel.exit(handler: CompletionHandler?) = enterOrExit(CommandType.EXIT, handler)

private fun OpenChannel.enterOrExit(type: CommandType, handler: CompletionHandler?) {
    val command = object : SendSBCommand(type, null) { override fun getBody() = JsonObject().apply { addProperty("channel_url", url) } }
    sender.channelManager.requestQueue.sendCommand(false, command) { result ->
        when (result) {
            is ApiSuccess -> { update(result.body.payloadJson); handler?.onResult(null) }
            is ApiError -> handler?.onResult(result.e)
        }
    }
}

/** The messages around the time, oldest first (newest first with reverse). */
fun BaseChannel.getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
    // Only the two result sizes, inclusive and reverse are taken from the params here, while the
    // chat SDK also sends the params' filters, such as message type, custom types and sender ids.
    val query = mapOf(
        "message_ts" to ts.toString(), "prev_limit" to params.previousResultSize.toString(),
        "next_limit" to params.nextResultSize.toString(), "include" to params.inclusive.toString(),
    )
    api(ChatGetRequest("$path/messages", query)) { json, e ->
        val manager = sender.channelManager
        // Every message in the reply is built as a UserMessage whatever its type, while the chat
        // SDK builds file and admin messages as their own message classes.
        val messages = json?.getAsJsonArray("messages")?.map { UserMessage(manager.mainManager, manager, it.asJsonObject) }
        handler?.onResult(if (params.reverse) messages?.reversed() else messages, e)
    }
}

fun BaseChannel.deleteMessage(messageId: Long, handler: CompletionHandler?) =
    api(DeleteMessageRequest(this is OpenChannel, url, messageId)) { _, e -> handler?.onResult(e) }

/** Mutes the user in this channel for the seconds given (-1: until unmuted). */
fun OpenChannel.muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) {
    val body = JsonObject().apply { addProperty("user_id", userId); addProperty("description", description); addProperty("seconds", seconds) }
    api(ChatPostRequest("$path/mute", body)) { _, e -> handler?.onResult(e) }
}

fun OpenChannel.getMyMutedInfo(handler: MyMutedInfoHandler?) {
    val userId = sender.channelManager.mainManager.currentUser?.userId
        ?: return handler?.onResult(false, null, 0L, 0L, 0L, SendbirdConnectionRequiredException("Connection must be made.")) ?: Unit
    api(MuteUserRequest2(true, url, userId)) { json, e ->
        fun long(key: String) = json?.get(key)?.asLong ?: 0L
        handler?.onResult(json?.get("is_muted")?.asBoolean == true, json?.get("description")?.takeIf { it.isJsonPrimitive }?.asString, long("start_at"), long("end_at"), long("remaining_duration"), e)
    }
}

/** A chat API GET with its query values. */
internal class ChatGetRequest(private val url: String, private val params: Map<String, String> = emptyMap()) : FormRequest {
    override fun getParams(): Map<String, String> = params
    override fun getFormFields(): Map<String, Collection<String>> = emptyMap()
    override fun getUrl() = url
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "GET"
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = true
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = false
    override fun getHttpType() = OkHttpType.DEFAULT
}

/** A chat API POST with a JSON body. */
private class ChatPostRequest(private val url: String, private val body: JsonObject) : BodyRequest {
    override fun getRequestBody() = body.toString().toRequestBody(NetworkConstants.JSON_MEDIA_TYPE)
    override fun getUrl() = url
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "POST"
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = false
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = false
    override fun getHttpType() = OkHttpType.DEFAULT
}
