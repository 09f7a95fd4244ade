// Stand-in: the chat SDK's chat instance behind SendbirdChat (not in the tree, not served). It runs
// on the tree's own connection core (SendbirdAuthMain: connect task, request queue, API client,
// command router) with one channel manager (its channels, message sender and auto-resender); the
// commands the server pushes (messages, deletions, participant counts, channel events) reach the
// registered open channel handlers. Callbacks run on the SDK's worker threads.
package com.sendbird.android.internal.main

import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.ApplicationStateHandler
import com.sendbird.android.auth.AuthObserver
import com.sendbird.android.auth.AuthStateListener
import com.sendbird.android.auth.AuthTokenProvider
import com.sendbird.android.auth.SendbirdAuthFactory
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.eventdispatcher.EventHandler2
import com.sendbird.android.auth.network.ConnectTask
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.update
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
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
import network.SocketCommand
import sdk.SdkInfo

internal class ChatMain(params: InitParams) {
    val auth = SendbirdAuthFactory(object : AuthStateListener {}, object : AuthTokenProvider {}, object : AuthObserver {}).let {
        // The SDK version reported here is fixed to the string written, while the chat SDK reports
        // the version of its own build.
        it.create(SendbirdAuthInitParams(params.context, params.appId, SdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), it), ApplicationStateHandler())
    }
    val channelManager = ChannelManager(MainConfig(auth))

    init {
        SendbirdChat.connectionHandlers.forEach { (id, handler) -> auth.authContext.storage.handlers.subscribe(id, handler) }
        auth.eventDispatcher.addListener(object : EventHandler2 {
            override fun dispatch(command: SocketCommand, done: () -> Unit) = try { onPushed(command) } finally { done() }
        })
    }

    /** The known channel of the server's channel JSON (registered when new), brought up to date. */
    fun openChannel(json: JsonObject): OpenChannel {
        val url = json.get("channel_url").asString
        val channel = channelManager.channelCacheManager.channels[url] as? OpenChannel
            ?: channelManager.register(OpenChannel(url, "", json.get("created_at")?.asLong ?: 0L))
        return channel.also { it.update(json) }
    }

    fun connect(userId: String, authToken: String?, wsHost: String?, handler: (User?, SendbirdException?) -> Unit) {
        auth.requestQueue.connectExecutor.submit(ConnectTask(auth.requestQueue, "connect-$userId", userId, wsHost, {}, authToken) { user, e ->
            handler(user?.let { u -> User(JsonObject().apply { addProperty("user_id", u.userId); addProperty("nickname", u.nickname); addProperty("profile_url", u.profileUrl) }) }, e)
        })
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
                val message = UserMessage(channelManager.mainManager, channelManager, command.payloadJson)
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
                val updated = data.getAsJsonObject("updated")?.entrySet().orEmpty()
                when (json.get("cat")?.asString) {
                    "CHANNEL_META_DATA_CHANGED" -> handlers.forEach { it.onMetaDataUpdated(channel, updated.associate { (k, v) -> k to v.asString }) }
                    "CHANNEL_META_COUNTERS_CHANGED" -> handlers.forEach { it.onMetaCountersUpdated(channel, updated.associate { (k, v) -> k to v.asInt }) }
                    "CHANNEL_FREEZE" -> { channel.isFrozen = true; handlers.forEach { it.onChannelFrozen(channel) } }
                    "CHANNEL_UNFREEZE" -> { channel.isFrozen = false; handlers.forEach { it.onChannelUnfrozen(channel) } }
                    "USER_CHANNEL_MUTE" -> handlers.forEach { it.onUserMuted(channel, RestrictedUser(data)) }
                    "USER_CHANNEL_BAN" -> handlers.forEach { it.onUserBanned(channel, RestrictedUser(data)) }
                }
            }
        }
    }
}
