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
