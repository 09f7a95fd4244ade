// Stand-in: the chat SDK's connect task (not in the tree), run on the request queue's connect thread:
// it makes the connection for the user (a new one when the user or host changed), then asks its current
// state to connect and hands the outcome to the handler.
package com.sendbird.android.auth.network

import com.sendbird.android.auth.user.User
import com.sendbird.android.exception.SendbirdException

internal class ConnectTask(
    private val queue: RequestQueueImpl,
    private val connectId: String,
    private val userId: String?,
    private val wsHost: String?,
    private val onStarted: () -> Unit,
    private val accessToken: String?,
    private val handler: ((User?, SendbirdException?) -> Unit)?,
) : Runnable {
    override fun run() {
        var manager = queue.connectionStateManager
        if (manager == null || manager.userId != userId || (wsHost != null && manager.connectParams.wsHost != wsHost)) {
            manager?.destroy()
            manager = queue.createConnection(userId, accessToken, wsHost).also { queue.connectionStateManager = it }
        }
        queue.appContext.sessionToken = accessToken ?: ""
        onStarted()
        manager.connect(connectId, handler)
    }
}
