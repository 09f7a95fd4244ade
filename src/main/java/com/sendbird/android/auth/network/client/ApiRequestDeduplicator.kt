/*
 * Wraps another NetworkClient so that requests sharing a dedupKey within a time window share one
 * execution and its result. Under a lock, an entry older than the interval is dropped, and then
 * the stored entry is reused or a new FutureTask is stored. Outside the lock, each caller runs the
 * task and blocks on its result. connect clears the table before forwarding; the other calls
 * simply forward.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import logging.logd
import app.network.client.HttpRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import kotlin.math.max

internal class ApiRequestDeduplicator(
    private val apiClient: NetworkClient,
    private val intervalProvider: () -> Long?,
) : NetworkClient {
    private val ongoingRequests = ConcurrentHashMap<String, OngoingRequest>()

    override fun sendRequest(request: HttpRequest, sessionKey: String?): JsonObject {
        logd("send(request: ${request::class.java.simpleName}, key: ${request.dedupKey}, interval: $dedupInterval, skipApiDedup: ${request.skipApiDedup})")
        // Requests bypass deduplication when the interval is 0 or the request has no dedupKey.
        if (dedupInterval == 0L) return apiClient.sendRequest(request, sessionKey)

        val key = request.dedupKey ?: return apiClient.sendRequest(request, sessionKey)

        return synchronized(ongoingRequests) {
            val oldRequest = ongoingRequests[key]
            // Example: an entry created at t=1000 with interval 500 is removed for a request at
            // t=1600, because 600 > 500.
            if (oldRequest != null && System.currentTimeMillis() - oldRequest.requestedAt > dedupInterval) {
                logd("send(request: ${request::class.java.simpleName} removed expired request")
                ongoingRequests.remove(key)
            }

            val ongoingRequest = ongoingRequests[key]
            // A request with skipApiDedup still stores its own new entry, so later requests with
            // the same key join it.
            if (ongoingRequest != null && !request.skipApiDedup) {
                logd("send(request: ${request::class.java.simpleName}) has cached request")
                ongoingRequest
            } else {
                logd("send(request: ${request::class.java.simpleName}) creates new ongoing request")
                val futureTask = FutureTask { apiClient.sendRequest(request, sessionKey) }
                OngoingRequest(System.currentTimeMillis(), futureTask).also { ongoingRequests[key] = it }
            }
        }.run {
            try {
                // FutureTask.run executes its body only once, so concurrent callers share one
                // result or exception. Entries are not removed on completion, so a finished result
                // keeps being returned until the entry expires.
                future.apply { run() }.get() as JsonObject
            } catch (e: Exception) {
                // Unwraps the cause of the failure; a cause that is not a SendbirdException is
                // wrapped with code 0.
                throw when (val ex = e.cause) {
                    is SendbirdException -> ex
                    else -> SendbirdException(0, e)
                }
            }
        }
    }

    override fun connect() {
        logd(">> ApiRequestDeduplicator::cancelAllRequests()")
        synchronized(ongoingRequests) { ongoingRequests.clear() }
        apiClient.connect()
    }

    override fun disconnect() {
        apiClient.disconnect()
    }

    override fun setUserId(userId: String) {
        apiClient.setUserId(userId)
    }

    /**
     * The provider is read on every access. Examples: null gives 0, -5 gives 0, 20 gives 50, and
     * 300 gives 300.
     */
    private val dedupInterval: Long
        get() = intervalProvider.invoke()?.run { if (this <= 0L) 0L else max(this, 50L) } ?: 0L
}
