/*
 * Adapts a GetMetaDataResultHandler to the SDK's MetaDataHandler by passing each metadata map and
 * exception on unchanged. Equality and hash code follow the wrapped handler.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MetaDataHandler
import kotlin.jvm.internal.FunctionAdapter

internal class MetaDataHandlerAdapter(val handler: GetMetaDataResultHandler) : MetaDataHandler, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = handler

    override fun onResult(metaData: Map<String, String>?, e: SendbirdException?) = handler(metaData, e)

    override fun equals(other: Any?): Boolean = other is MetaDataHandlerAdapter && handler == other.functionDelegate

    override fun hashCode() = handler.hashCode()
}
