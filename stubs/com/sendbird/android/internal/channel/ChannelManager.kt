// Stand-in: the chat SDK's channel manager (not in the tree, not served): the channels and messages
// this client knows (ChannelCacheManager), the request queue the channels' commands go through, the
// message sender of its channels with their auto-resender (told of the connection's comings and
// goings), and the internal handlers told of locally cancelled messages.
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.message.MessageSender
import resend.AutoResender
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal interface InternalChannelHandler {
    fun onAutoResendCancelled(messages: List<BaseMessage>) {}
    fun onLocalMessageCancelled(message: BaseMessage) {}
}

internal class ChannelManager(val mainManager: MainConfig) {
    val requestQueue get() = mainManager.sendbirdAuthMain.requestQueue
    val channelCacheManager = ChannelCacheManager()
    val handlers = CopyOnWriteArrayList<InternalChannelHandler>()
    val autoResender: AutoResender by lazy {
        AutoResender(this).also { mainManager.auth?.authContext?.storage?.handlers?.subscribe("auto-resender", it) }
    }
    val messageSender: MessageSender by lazy { MessageSender(mainManager, this, autoResender) }

    /** A channel this client now knows: its messages go through the message sender. */
    fun <T : BaseChannel> register(channel: T): T = channel.also {
        it.sender = messageSender
        channelCacheManager.upsertChannel(it)
    }

    fun broadcast(block: (InternalChannelHandler) -> Unit) = handlers.forEach(block)

    /** The channel this client knows; one it doesn't know is not available to it (400201). */
    @Suppress("UNUSED_PARAMETER")
    fun getChannel(type: ChannelType, isInternal: Boolean, channelUrl: String, fromCache: Boolean): BaseChannel =
        channelCacheManager.channels[channelUrl] ?: throw SendbirdException("Channel is not available: $channelUrl", 400201)
}

/** The known channels and, per channel, the messages of this client by request id. */
internal class ChannelCacheManager {
    val channels = ConcurrentHashMap<String, BaseChannel>()
    val messages = ConcurrentHashMap<String, MutableMap<String, BaseMessage>>()

    fun upsertChannel(channel: BaseChannel) { channels[channel.url] = channel }

    fun upsertMessages(channel: BaseChannel, list: List<BaseMessage>) {
        val byId = messages.getOrPut(channel.url) { ConcurrentHashMap() }
        list.forEach { byId[it.requestId] = it }
    }

    fun deleteChannel(channelUrl: String, keepMessages: Boolean) {
        channels.remove(channelUrl)
        if (!keepMessages) messages.remove(channelUrl)
    }

    fun cancelMessage(message: BaseMessage) { messages[message.channelUrl]?.remove(message.requestId) }

    /** Marks the queued messages cancelled and keeps them so; returns them. */
    fun cancelAutoResendMessages(list: List<BaseMessage>): List<BaseMessage> = list.onEach {
        it.sendingStatus = SendingStatus.CANCELED
        it.isRetryQueued = false
        messages.getOrPut(it.channelUrl) { ConcurrentHashMap() }[it.requestId] = it
    }
}
