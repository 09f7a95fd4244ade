package com.sendbird.android.internal.message

import java.util.concurrent.Callable

/**
 * Writes just this one pending message to the channel cache for channel and returns that call's
 * result.
 */
internal class MessageUpsertCallable(
    val manager: MessageSender,
    val channel: com.sendbird.android.channel.BaseChannel,
    val pendingMessage: com.sendbird.android.message.BaseMessage
) : Callable<Any?> {
    override fun call(): Any? = manager.channelManager.channelCacheManager.upsertMessages(
        channel, listOf(pendingMessage)
    )
}
