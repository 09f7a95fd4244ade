// Stand-in: the chat SDK's coroutine forms of the channel calls the open channel chat uses (not in
// the tree, not served): each suspends until the callback answers, then returns its value or throws its error.
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.getChannel
import com.sendbird.android.channel.getMetaCounters
import com.sendbird.android.channel.getMetaData
import com.sendbird.android.channel.increaseMetaCounters
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun OpenChannel.Companion.awaitGetChannel(channelUrl: String): OpenChannel = suspendCancellableCoroutine { cont ->
    OpenChannel.getChannel(channelUrl) { channel, e -> if (e != null) cont.resumeWithException(e) else cont.resume(channel!!) }
}

suspend fun BaseChannel.awaitGetMetaData(keys: Collection<String>): Map<String, String> = suspendCancellableCoroutine { cont ->
    getMetaData(keys) { map, e -> if (e != null) cont.resumeWithException(e) else cont.resume(map.orEmpty()) }
}

suspend fun BaseChannel.awaitGetMetaCounters(keys: Collection<String>): Map<String, Int> = suspendCancellableCoroutine { cont ->
    getMetaCounters(keys) { map, e -> if (e != null) cont.resumeWithException(e) else cont.resume(map.orEmpty()) }
}

suspend fun BaseChannel.awaitIncreaseMetaCounters(metaCounters: Map<String, Int>): Map<String, Int> = suspendCancellableCoroutine { cont ->
    increaseMetaCounters(metaCounters) { map, e -> if (e != null) cont.resumeWithException(e) else cont.resume(map.orEmpty()) }
}
