/*
 * Tracks requests awaiting a server acknowledgement in a concurrent map keyed by request id. An
 * ack, an error or a socket disconnect removes the entry and then completes it. Because removal
 * from the map is atomic, only the first path to remove an id completes it, and later calls for
 * that id do nothing.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

internal class AckDispatcher(val context: SendbirdAuthContext) {
    val pendingRequests = ConcurrentHashMap<String, PendingRequest>()

    /**
     * Returns false when no pending request holds this id, for example one already answered,
     * failed or timed out.
     */
    fun acknowledge(requestId: String, command: ReceiveSBCommand): Boolean {
        val request = pendingRequests.remove(requestId)
        if (request != null) {
            if (command.requestId.isNullOrEmpty()) {
                command.syncRequestId()
            }
            request.complete(ApiSuccess(command), true)
            return true
        }

        return false
    }

    fun error(exc: SendbirdException, requestId: String) {
        Logger.debug(">> AckDispatcher::error($requestId)")
        val request = pendingRequests.remove(requestId)
        if (request != null) {
            request.complete(ApiError(exc, false), true)
        }
    }

    fun socketDisconnected() {
        Logger.debug(">> AckDispatcher::socketDisconnected")
        // Ids are collected first and then removed one by one; the null-safe let skips any request
        // an ack or timeout completed in the meantime. Requests with interruptOnDisconnect false
        // stay pending until their own timer fires.
        pendingRequests.values.filter { it.interruptOnDisconnect }
            .map { it.requestId }
            .forEach { requestId ->
                pendingRequests.remove(requestId)?.let {
                    val exc = SendbirdAckTimeoutException("Request[${it.commandName}] was interrupted before receiving ack from the server. Maybe the connection was closed.")
                    it.complete(ApiError<ReceiveSBCommand>(exc, false), true)
                }
            }
    }
}
