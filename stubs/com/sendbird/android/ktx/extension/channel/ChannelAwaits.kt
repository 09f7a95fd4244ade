// Stand-in: the chat SDK's coroutine extensions for channels (not in the tree, not served): each
// calls the channel's callback API with the tree's result handler, result adapter and resume lambda
// and suspends until the callback answered.
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.handler.MetaCounterHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

@Suppress("UNCHECKED_CAST")
suspend fun OpenChannel.Companion.awaitGetChannel(channelUrl: String): OpenChannel = suspendCoroutine<Any?> { cont ->
    OpenChannel.getChannel(channelUrl, ChannelHandlerAdapter(GetChannelResultHandler(ResultCallbackAdapter(GetChannelResumeLambda(cont as Continuation<Any?>)))))
} as OpenChannel

suspend fun BaseChannel.awaitGetMetaData(keys: List<String>): Map<String, String> = suspendCoroutine<Map<String, String>?> { cont ->
    getMetaData(keys, MetaDataHandlerAdapter(GetMetaDataResultHandler(ResultCallbackAdapter(MetaDataResumeLambda(cont)))))
} ?: emptyMap()

suspend fun BaseChannel.awaitGetMetaCounters(keys: List<String>): Map<String, Int> = suspendCoroutine<Map<String, Int>?> { cont ->
    val handler = GetMetaCountersResultHandler(ResultCallbackAdapter(MetaCountersResumeLambda(cont)))
    getMetaCounters(keys, MetaCounterHandler { counters, e -> handler(counters, e) })
} ?: emptyMap()

suspend fun BaseChannel.awaitIncreaseMetaCounters(counters: Map<String, Int>): Map<String, Int> = suspendCoroutine<Map<String, Int>?> { cont ->
    val handler = IncreaseMetaCountersResultHandler(ResultCallbackAdapter(IncreaseMetaCountersResumeLambda(cont)))
    increaseMetaCounters(counters, MetaCounterHandler { result, e -> handler(result, e) })
} ?: emptyMap()
