// Stand-in: the chat SDK's channels (not in the tree, not served): a channel's url and name, when it
// was created, the current user's role in it and the message sender that sends its messages; its
// meta data and meta counters are read and counted up through the API. A group channel (members)
// also keeps its last message, an open channel its participant count; OpenChannel.getChannel loads
// one by url; whether a channel is frozen is as last seen. Its other calls: OpenChannelCalls.kt.
package com.sendbird.android.channel

import app.network.client.HttpRequest
import app.request.ChannelMetaRequest
import app.request.UserChannelRequest
import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.AuthNetwork
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MetaCounterHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.internal.message.MessageSender
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import com.sendbird.android.message.BaseMessage

open class BaseChannel(val url: String, var name: String, val createdAt: Long, val channelType: ChannelType) {
    var myRole: Role = Role.NONE
    val currentUserRole: Role get() = myRole
    @Volatile var isFrozen: Boolean = false
    internal lateinit var sender: MessageSender

    fun getMetaData(keys: List<String>, handler: MetaDataHandler) =
        request(ChannelMetaRequest(this is OpenChannel, url, keys, 1)) { json, e -> handler.onResult(json?.entrySet()?.associate { it.key to it.value.asString }, e) }

    fun getMetaCounters(keys: List<String>, handler: MetaCounterHandler) =
        request(ChannelMetaRequest(this is OpenChannel, url, keys, 0)) { json, e -> handler.onResult(json?.counters(), e) }

    fun increaseMetaCounters(counters: Map<String, Int>, handler: MetaCounterHandler) =
        request(UserChannelRequest(this is OpenChannel, url, counters, UpdateMetaCounterMode.INCREASE)) { json, e -> handler.onResult(json?.counters(), e) }

    private fun JsonObject.counters() = entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asInt }

    private fun request(request: HttpRequest, done: (JsonObject?, SendbirdException?) -> Unit) =
        AuthNetwork.send(sender.channelManager.requestQueue, request) { result ->
            when (result) {
                is ApiSuccess -> done(result.body, null)
                is ApiError -> done(null, result.e)
            }
        }
}

class GroupChannel(url: String, name: String, createdAt: Long, var lastMessage: BaseMessage? = null) : BaseChannel(url, name, createdAt, ChannelType.GROUP)

class OpenChannel(url: String, name: String, createdAt: Long) : BaseChannel(url, name, createdAt, ChannelType.OPEN) {
    var participantCount: Int = 0

    companion object {
        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) {
            val manager = SendbirdChat.channelManager
                ?: return handler.onResult(null, SendbirdConnectionRequiredException("Connection must be made before you get a channel."))
            AuthNetwork.send(manager.requestQueue, ChatGetRequest(String.format(ChatApi.OPENCHANNELS_CHANNELURL.publicUrl(), JsonUtils.urlEncode(channelUrl)))) { result ->
                when (result) {
                    is ApiSuccess -> handler.onResult(manager.register(OpenChannel(channelUrl, result.body.get("name")?.asString ?: "", result.body.get("created_at")?.asLong ?: 0L)
                        .apply { update(result.body) }), null)
                    is ApiError -> handler.onResult(null, result.e)
                }
            }
        }
    }
}

enum class Role { NONE, OPERATOR }
