// Stand-in: the chat SDK's chat instance behind SendbirdChat (not in the tree, not served). It runs
// on the tree's own connection core (SendbirdAuthMain: connect task, request queue, API client,
// command router): API calls go through the request queue, socket commands wait for their ack, and
// the commands the server pushes (messages, deletions, participant counts, channel events) reach
// the registered open channel handlers. Messages are sent by the tree's message sender (with the
// auto-resender). Callbacks run on the SDK's worker threads.
package com.sendbird.android.internal.main

import app.network.client.BodyRequest
import app.network.client.FormRequest
import app.network.client.HttpRequest
import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.ApplicationStateHandler
import com.sendbird.android.auth.AuthObserver
import com.sendbird.android.auth.AuthStateListener
import com.sendbird.android.auth.AuthTokenProvider
import com.sendbird.android.auth.SendbirdAuthFactory
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.eventdispatcher.EventHandler2
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.network.ConnectTask
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.update
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.message.MessageSender
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.network.commands.ws.DeleteMessageCommand
import com.sendbird.android.internal.network.commands.ws.MemberCountCommand
import com.sendbird.android.internal.network.commands.ws.MessageCommand
import com.sendbird.android.internal.network.commands.ws.SyncEventCommand
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap
import network.SocketCommand
import okhttp3.RequestBody.Companion.toRequestBody
import resend.AutoResender
import sdk.SdkInfo

internal class ChatMain(params: InitParams) {
    val auth = SendbirdAuthFactory(object : AuthStateListener {}, object : AuthTokenProvider {}, object : AuthObserver {}).let {
        it.create(SendbirdAuthInitParams(params.context, params.appId, SdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), it), ApplicationStateHandler())
    }
    private val openChannels = ConcurrentHashMap<String, OpenChannel>()
    private val config = MainConfig(auth)
    private val channelManager = ChannelManager(config)
    private val resender = AutoResender(channelManager)
    private val messageSender = MessageSender(config, channelManager, resender)
    @Volatile var currentUser: User? = null

    init {
        auth.authContext.storage.handlers.subscribe("auto-resender", resender)
        SendbirdChat.connectionHandlers.forEach { (id, handler) -> auth.authContext.storage.handlers.subscribe(id, handler) }
        auth.eventDispatcher.addListener(object : EventHandler2 {
            override fun dispatch(command: SocketCommand, done: () -> Unit) = try { onPushed(command) } finally { done() }
        })
    }

    /** The channel object for the server's channel JSON, one per url, brought up to date; its messages go through the message sender. */
    fun openChannel(json: JsonObject): OpenChannel = openChannels.getOrPut(json.get("channel_url").asString) {
        OpenChannel(json.get("channel_url").asString, "", json.get("created_at")?.asLong ?: 0L).also {
            it.sender = messageSender
            channelManager.channelCacheManager.upsertChannel(it)
        }
    }.also { it.update(json) }

    fun connect(userId: String, authToken: String?, wsHost: String?, handler: (User?, SendbirdException?) -> Unit) {
        auth.requestQueue.connectExecutor.submit(ConnectTask(auth.requestQueue, "connect-$userId", userId, wsHost, {}, authToken) { user, e ->
            val connected = user?.let { u -> User(JsonObject().apply { addProperty("user_id", u.userId); addProperty("nickname", u.nickname); addProperty("profile_url", u.profileUrl) }) }
            if (connected != null) currentUser = connected
            handler(connected, e)
        })
    }

    /** Runs the API request on the request queue's API threads; the answer's JSON or the error. */
    fun api(request: HttpRequest, handler: (JsonObject?, SendbirdException?) -> Unit) {
        auth.requestQueue.apiTaskExecutor.execute {
            when (val result = auth.requestQueue.executeApiRequest(request)) {
                is ApiSuccess -> handler(result.body, null)
                is ApiError -> handler(null, result.e)
            }
        }
    }

    /** Sends the command over the socket; the ack's JSON or the error. */
    fun send(type: CommandType, body: JsonObject, handler: (JsonObject?, SendbirdException?) -> Unit) {
        auth.requestQueue.sendCommand(false, object : SendSBCommand(type, null) { override fun getBody() = body }) { result ->
            when (result) {
                is ApiSuccess -> handler(result.body.payloadJson, null)
                is ApiError -> handler(null, result.e)
            }
        }
    }

    private fun onPushed(command: SocketCommand) {
        val handlers = SendbirdChat.channelHandlers.values.toList()
        when (command) {
            is MemberCountCommand -> {
                val channels = command.payloadJson.getAsJsonArray("open_channels")?.map { openChannel(it.asJsonObject) } ?: return
                handlers.forEach { it.onChannelParticipantCountChanged(channels) }
            }
            is MessageCommand -> if (command.payloadJson.get("channel_type")?.asString == "open") {
                val channel = openChannel(command.payloadJson)
                val message = UserMessage(null, null, command.payloadJson)
                handlers.forEach { it.onMessageReceived(channel, message) }
            }
            is DeleteMessageCommand -> if (command.payloadJson.get("channel_type")?.asString == "open") {
                val channel = openChannel(command.payloadJson)
                handlers.forEach { it.onMessageDeleted(channel, command.payloadJson.get("msg_id").asLong) }
            }
            is SyncEventCommand -> if (command.payloadJson.get("channel_type")?.asString == "open") {
                val json = command.payloadJson
                val channel = openChannel(json)
                val data = json.getAsJsonObject("data") ?: JsonObject()
                val updated = data.getAsJsonObject("updated")?.entrySet()
                when (json.get("cat")?.asString) {
                    "CHANNEL_META_DATA_CHANGED" -> handlers.forEach { it.onMetaDataUpdated(channel, updated!!.associate { (k, v) -> k to v.asString }) }
                    "CHANNEL_META_COUNTERS_CHANGED" -> handlers.forEach { it.onMetaCountersUpdated(channel, updated!!.associate { (k, v) -> k to v.asInt }) }
                    "CHANNEL_FREEZE" -> { channel.isFrozen = true; handlers.forEach { it.onChannelFrozen(channel) } }
                    "CHANNEL_UNFREEZE" -> { channel.isFrozen = false; handlers.forEach { it.onChannelUnfrozen(channel) } }
                    "USER_CHANNEL_MUTE" -> handlers.forEach { it.onUserMuted(channel, RestrictedUser(data)) }
                    "USER_CHANNEL_BAN" -> handlers.forEach { it.onUserBanned(channel, RestrictedUser(data)) }
                }
            }
        }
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
internal class ChatPostRequest(private val url: String, private val body: JsonObject) : BodyRequest {
    override fun getRequestBody() = body.toString().toRequestBody(com.sendbird.android.auth.internal.utils.NetworkConstants.JSON_MEDIA_TYPE)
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
