// Stand-in: the chat SDK's channel calls that the open channel chat (a live broadcast's chat) uses
// (not in the tree, not served): get an open channel, enter and exit it, its messages around a time,
// delete a message, metadata and meta counters, mute a user and the connected user's mute state.
// Each goes to the chat server through the chat instance (ChatMain) and the tree's requests; sending
// a message goes through the channel's message sender.
package com.sendbird.android.channel

import app.request.ChannelMetaRequest
import app.request.UserChannelRequest
import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MetaCounterHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.internal.main.ChatGetRequest
import com.sendbird.android.internal.main.ChatPostRequest
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import com.sendbird.android.internal.network.commands.api.message.DeleteMessageRequest
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams

private val chat get() = SendbirdChat.chat ?: throw SendbirdException("SendbirdChat instance hasn't been initialized.", 800100)
private val BaseChannel.isOpen get() = channelType == ChannelType.OPEN
private val BaseChannel.path get() = "/v3/${if (isOpen) "open_channels" else "group_channels"}/${JsonUtils.urlEncode(url)}"

/** Takes the server's view of the channel: name, frozen, participant count. */
internal fun OpenChannel.update(json: JsonObject) {
    json.get("name")?.let { name = it.asString }
    json.get("freeze")?.let { isFrozen = it.asBoolean }
    json.get("participant_count")?.let { participantCount = it.asInt }
}

fun OpenChannel.Companion.getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) {
    val chat = runCatching { chat }.getOrElse { return handler.onResult(null, it as SendbirdException) }
    chat.api(ChatGetRequest("/v3/open_channels/${JsonUtils.urlEncode(channelUrl)}")) { json, e -> handler.onResult(json?.let { chat.openChannel(it) }, e) }
}

fun OpenChannel.enter(handler: CompletionHandler?) = enterOrExit(CommandType.ENTR, handler)

fun OpenChannel.exit(handler: CompletionHandler?) = enterOrExit(CommandType.EXIT, handler)

private fun OpenChannel.enterOrExit(type: CommandType, handler: CompletionHandler?) =
    chat.send(type, JsonObject().apply { addProperty("channel_url", url) }) { json, e ->
        json?.let { update(it) }
        handler?.onResult(e)
    }

/** The messages around the time, oldest first (newest first with reverse). */
fun BaseChannel.getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
    val query = mapOf(
        "message_ts" to ts.toString(), "prev_limit" to params.previousResultSize.toString(),
        "next_limit" to params.nextResultSize.toString(), "include" to params.inclusive.toString(),
    )
    chat.api(ChatGetRequest("$path/messages", query)) { json, e ->
        val messages = json?.getAsJsonArray("messages")?.map { UserMessage(null, null, it.asJsonObject) }
        handler?.onResult(if (params.reverse) messages?.reversed() else messages, e)
    }
}

fun BaseChannel.deleteMessage(messageId: Long, handler: CompletionHandler?) =
    chat.api(DeleteMessageRequest(isOpen, url, messageId)) { _, e -> handler?.onResult(e) }

fun BaseChannel.getMetaData(keys: Collection<String>, handler: MetaDataHandler?) = chat.api(ChannelMetaRequest(isOpen, url, keys.toList(), 1)) { json, e ->
    handler?.onResult(json?.let { (it.getAsJsonObject("metadata") ?: it).entrySet().associate { (k, v) -> k to v.asString } }, e)
}

fun BaseChannel.getMetaCounters(keys: Collection<String>, handler: MetaCounterHandler?) = chat.api(ChannelMetaRequest(isOpen, url, keys.toList(), 0)) { json, e ->
    handler?.onResult(json?.entrySet()?.associate { (k, v) -> k to v.asInt }, e)
}

fun BaseChannel.increaseMetaCounters(metaCounters: Map<String, Int>, handler: MetaCounterHandler?) =
    chat.api(UserChannelRequest(isOpen, url, metaCounters, UpdateMetaCounterMode.INCREASE)) { json, e ->
        handler?.onResult(json?.entrySet()?.associate { (k, v) -> k to v.asInt }, e)
    }

/** Mutes the user in this channel for the seconds given (-1: until unmuted). */
fun OpenChannel.muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) {
    val body = JsonObject().apply { addProperty("user_id", userId); addProperty("description", description); addProperty("seconds", seconds) }
    chat.api(ChatPostRequest("$path/mute", body)) { _, e -> handler?.onResult(e) }
}

fun OpenChannel.getMyMutedInfo(handler: MyMutedInfoHandler?) {
    val userId = chat.currentUser?.userId ?: return handler?.onResult(false, null, 0L, 0L, 0L, SendbirdException("Connection must be made.", 800101)) ?: Unit
    chat.api(ChatGetRequest("$path/mute/${JsonUtils.urlEncode(userId)}")) { json, e ->
        fun long(key: String) = json?.get(key)?.asLong ?: 0L
        handler?.onResult(json?.get("is_muted")?.asBoolean == true, json?.get("description")?.takeIf { it.isJsonPrimitive }?.asString, long("start_at"), long("end_at"), long("remaining_duration"), e)
    }
}
