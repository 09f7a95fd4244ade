// Stand-in: the chat SDK's fallback for a socket command refused for its session (not in the tree):
// the command's session key request goes over the API; once it is answered the command is sent
// again, otherwise the caller gets the original error.
package com.sendbird.android.auth.network

import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.network.client.ResultCallback
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable

internal class FallbackCommandTask(
    private val fallback: RefreshSessionKeyRequest,
    private val callback: ResultCallback,
    private val error: SendbirdException,
    private val queue: RequestQueueImpl,
    private val command: SendSBCommand,
) : Callable<Unit> {
    override fun call() {
        queue.pendingRequestIds.remove(command.requestId)
        if (queue.executeApiRequest(fallback) is ApiSuccess) queue.sendCommand(true, command, callback)
        else callback.onResult(ApiError(error, false))
    }
}
