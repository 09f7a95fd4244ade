/*
 * Holds one request that is waiting for an ack, along with its callback and a timer started at
 * construction with a 30-second delay. If nothing completes the request before the timer fires, it
 * reports a timeout through the dispatcher's error method. That method removes the entry and then
 * calls complete.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.exception.SendbirdAckTimeoutException
import app.tasks2.DelayedTask
import java.util.concurrent.TimeUnit

internal class PendingRequest(
    ackDispatcher: AckDispatcher,

    val requestId: String,

    val callback: ResultCallback,

    val commandName: String,

    val interruptOnDisconnect: Boolean
) {
    val timer = DelayedTask(
        "arm-rh",
        TimeUnit.SECONDS.toMillis(30),
        TimeUnit.SECONDS.toMillis(30),
        false
    ) {
        val requestTimeoutException =
            SendbirdAckTimeoutException("Request $commandName has timed out. Please check the network status and the current Auth_url.")
        ackDispatcher.error(requestTimeoutException, requestId)
    }.apply { start() }

    /**
     * The dispatcher calls this only after it has removed the entry from its map, so through these
     * paths the callback runs at most once per request.
     */
    fun complete(result: ResultBase<ReceiveSBCommand>, cancel: Boolean) {
        timer.stop(cancel)
        callback.onResult(result)
    }
}
