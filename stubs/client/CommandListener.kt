// Stand-in: the chat SDK's command listener (not in the tree): takes each connection event or command.
package client

import network.SocketCommand

interface CommandListener {
    fun onCommand(command: SocketCommand)
}
