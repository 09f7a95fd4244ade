package com.sendbird.android.internal.message

import app.compose.utils.ComposeHelpers
import java.util.concurrent.Callable

/**
 * Writes just this one pending message through manager.b.h().m for channel and returns that call's
 * result.
 */
class MessageUpsertCallable(
    val manager: MessageSender,
    val channel: com.sendbird.android.channel.j,
    val pendingMessage: com.sendbird.android.message.BaseMessage
) : Callable<Any?> {
    override fun call(): Any? = manager.b.h().m(
        channel, ComposeHelpers.singletonListOf(pendingMessage)
    )
}
