package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

internal class ChannelHandlerAdapter(val handler: GetChannelResultHandler) : FunctionAdapter {
    override val functionDelegate: Function<*> = handler

    /**
     * Equal only to another ChannelHandlerAdapter with an equal handler; hashCode agrees.
     */
    override fun equals(other: Any?): Boolean = other is ChannelHandlerAdapter && handler == other.functionDelegate

    override fun hashCode() = handler.hashCode()
}
