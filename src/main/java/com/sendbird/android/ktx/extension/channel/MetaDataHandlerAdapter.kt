package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

internal class MetaDataHandlerAdapter(val handler: GetMetaDataResultHandler) : FunctionAdapter {
    override val functionDelegate: Function<*> = handler

    /**
     * Equal only to another MetaDataHandlerAdapter with an equal handler; hashCode agrees.
     */
    override fun equals(other: Any?): Boolean = other is MetaDataHandlerAdapter && handler == other.functionDelegate

    override fun hashCode() = handler.hashCode()
}
