// Stand-in: the chat SDK's sink for commands the socket delivered (not in the tree). A LOGI goes to the
// connection's current state; every other command to the session manager (EXPR refreshes the session)
// and then to the SDK instance, which hands it to its listeners.
package com.sendbird.android.auth.network

import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import network.SocketCommand

internal class CommandSender(private val queue: RequestQueueImpl) {
    fun send(command: SocketCommand) {
        if (command is LoginResultCommand) {
            val manager = queue.connectionStateManager ?: return
            manager.executor.execute { manager.currentState.get().onCommand(manager, command) }
            return
        }
        queue.sessionManager.onCommand(command)
        queue.requestQueueEventListener.sendCommand(command)
    }
}
