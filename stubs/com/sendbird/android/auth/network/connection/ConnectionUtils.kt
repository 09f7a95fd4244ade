// Stand-in: the chat SDK's connection helpers (not in the tree): the connect handlers a state
// collected are answered once, on the manager's handler thread, with the login outcome.
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.user.User
import com.sendbird.android.exception.SendbirdException

internal object ConnectionUtils {
    fun notifyConnectHandlers(handlers: MutableList<(SendbirdException?) -> Unit>, context: ConnectionContext, user: User?, e: SendbirdException?) {
        val waiting = synchronized(handlers) { handlers.toList().also { handlers.clear() } }
        if (user != null) context.context.user = user
        context.executeOnHandler { waiting.forEach { it(e) } }
    }
}
