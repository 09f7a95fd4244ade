// Stand-in: the chat SDK's channels as the open channel chat uses them (not in the tree, not
// served): an open channel (a live broadcast's chat) that users enter and exit, with its messages,
// metadata and meta counters, muting, and its participant count and frozen state as last seen.
// Every call goes to the chat server through the chat instance (ChatMain) and the tree's requests.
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
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.handler.MetaCounterHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.internal.main.ChatGetRequest
import com.sendbird.android.internal.main.ChatMain
import com.sendbird.android.internal.main.ChatPostRequest
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import com.sendbird.android.internal.network.commands.api.message.DeleteMessageRequest
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams

abstract class BaseChannel internal constructor(internal val chat: ChatMain, json: JsonObject) {
    val url: String = json.get("channel_url").asString
    var name: String = ""
        internal set
    @Volatile var isFrozen: Boolean = false
        internal set
    internal abstract val isOpen: Boolean
    internal val path get() = "/v3/${if (isOpen) "open_channels" else "group_channels"}/${JsonUtils.urlEncode(url)}"

    internal open fun update(json: JsonObject) {
        json.get("name")?.let { name = it.asString }
        json.get("freeze")?.let { isFrozen = it.asBoolean }
    }

    /** The messages around the time, oldest first (newest first with reverse). */
    fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
        val query = mapOf(
            "message_ts" to ts.toString(), "prev_limit" to params.previousResultSize.toString(),
            "next_limit" to params.nextResultSize.toString(), "include" to params.inclusive.toString(),
        )
        chat.api(ChatGetRequest("$path/messages", query)) { json, e ->
            val messages = json?.getAsJsonArray("messages")?.map { UserMessage(null, null, it.asJsonObject) }
            handler?.onResult(if (params.reverse) messages?.reversed() else messages, e)
        }
    }

    fun deleteMessage(messageId: Long, handler: CompletionHandler?) =
        chat.api(DeleteMessageRequest(isOpen, url, messageId)) { _, e -> handler?.onResult(e) }

    fun getMetaData(keys: Collection<String>, handler: MetaDataHandler?) = chat.api(ChannelMetaRequest(isOpen, url, keys.toList(), 1)) { json, e ->
        handler?.onResult(json?.let { (it.getAsJsonObject("metadata") ?: it).entrySet().associate { (k, v) -> k to v.asString } }, e)
    }

    fun getMetaCounters(keys: Collection<String>, handler: MetaCounterHandler?) = chat.api(ChannelMetaRequest(isOpen, url, keys.toList(), 0)) { json, e ->
        handler?.onResult(json?.entrySet()?.associate { (k, v) -> k to v.asInt }, e)
    }

    fun increaseMetaCounters(metaCounters: Map<String, Int>, handler: MetaCounterHandler?) =
        chat.api(UserChannelRequest(isOpen, url, metaCounters, UpdateMetaCounterMode.INCREASE)) { json, e ->
            handler?.onResult(json?.entrySet()?.associate { (k, v) -> k to v.asInt }, e)
        }
}

class OpenChannel internal constructor(chat: ChatMain, json: JsonObject) : BaseChannel(chat, json) {
    override val isOpen get() = true
    @Volatile var participantCount: Int = 0
        internal set

    override fun update(json: JsonObject) {
        super.update(json)
        json.get("participant_count")?.let { participantCount = it.asInt }
    }

    fun enter(handler: CompletionHandler?) = enterOrExit(CommandType.ENTR, handler)

    fun exit(handler: CompletionHandler?) = enterOrExit(CommandType.EXIT, handler)

    private fun enterOrExit(type: CommandType, handler: CompletionHandler?) =
        chat.send(type, JsonObject().apply { addProperty("channel_url", url) }) { json, e ->
            json?.let { update(it) }
            handler?.onResult(e)
        }

    /** The sent message as the server stored it, or the error. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: MessageResultHandler?) =
        chat.send(CommandType.MESG, JsonObject().apply { addProperty("channel_url", url); addProperty("message", params.message) }) { json, e ->
            handler?.onResult(json?.let { UserMessage(null, null, it) }, e)
        }

    /** Mutes the user in this channel for the seconds given (-1: until unmuted). */
    fun muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) =
        chat.api(ChatPostRequest("$path/mute", JsonObject().apply { addProperty("user_id", userId); addProperty("description", description); addProperty("seconds", seconds) })) { _, e ->
            handler?.onResult(e)
        }

    fun getMyMutedInfo(handler: MyMutedInfoHandler?) {
        val userId = chat.currentUser?.userId ?: return handler?.onResult(false, null, 0L, 0L, 0L, SendbirdException("Connection must be made.", 800101)) ?: Unit
        chat.api(ChatGetRequest("$path/mute/${JsonUtils.urlEncode(userId)}")) { json, e ->
            fun long(key: String) = json?.get(key)?.asLong ?: 0L
            handler?.onResult(json?.get("is_muted")?.asBoolean == true, json?.get("description")?.asString, long("start_at"), long("end_at"), long("remaining_duration"), e)
        }
    }

    companion object {
        @JvmStatic
        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) {
            val chat = SendbirdChat.chat ?: return handler.onResult(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            chat.api(ChatGetRequest("/v3/open_channels/${JsonUtils.urlEncode(channelUrl)}")) { json, e ->
                handler.onResult(json?.let { chat.openChannel(it) }, e)
            }
        }
    }
}
