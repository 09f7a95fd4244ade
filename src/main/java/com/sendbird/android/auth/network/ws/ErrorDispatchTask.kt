/*
 * Runnable that hands one error, with its socket id, unexpected flag and optional DNS lookup
 * result, to the client's broadcaster listeners when it runs.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

internal class ErrorDispatchTask(
    private val client: WebSocketClientImpl,
    private val webSocketId: String,
    private val unexpectedly: Boolean,
    private val dnsLookUpResult: DnsLookUpResult?,
    private val error: SendbirdException
) : Runnable {
    override fun run() = client.broadcaster.broadcast { it.onError(webSocketId, unexpectedly, dnsLookUpResult, error) }
}
