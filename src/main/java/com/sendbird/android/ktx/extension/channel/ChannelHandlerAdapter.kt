/*
 * Adapts a GetChannelResultHandler to the SDK's OpenChannelCallbackHandler by forwarding each
 * onResult call to it. Equality and hash code follow the wrapped handler, so two adapters around
 * one handler compare equal.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.OpenChannelCallbackHandler
import kotlin.jvm.internal.FunctionAdapter

internal class ChannelHandlerAdapter(val handler: GetChannelResultHandler) : OpenChannelCallbackHandler, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = handler

    override fun onResult(channel: com.sendbird.android.channel.OpenChannel?, e: SendbirdException?) = handler(channel, e)

    override fun equals(other: Any?): Boolean = other is ChannelHandlerAdapter && handler == other.functionDelegate

    override fun hashCode() = handler.hashCode()
}
