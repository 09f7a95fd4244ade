// Stand-in: the chat SDK's fire-and-forget request helper (not in the tree): sends the request through
// the request queue and calls back once it answered without error.
package com.sendbird.android.auth.network

import app.network.client.HttpRequest
import com.sendbird.android.auth.internal.utils.ApiSuccess

internal object NetworkRequests {
    fun send(queue: RequestQueueImpl, request: HttpRequest, onSuccess: () -> Unit) {
        queue.apiTaskExecutor.execute { if (queue.executeApiRequest(request) is ApiSuccess<*>) onSuccess() }
    }
}

/** Takes the answer of one API request. */
internal fun interface ApiResultHandler {
    fun onResult(result: com.sendbird.android.auth.internal.utils.ResultBase<com.google.gson.JsonObject>)
}

/** Sends an API request through the request queue and hands its answer, success or error, to the handler. */
internal object AuthNetwork {
    fun send(queue: RequestQueueImpl, request: HttpRequest, handler: ApiResultHandler) {
        queue.apiTaskExecutor.execute { handler.onResult(queue.executeApiRequest(request)) }
    }
}
