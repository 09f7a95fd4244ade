// Stand-in: the chat SDK's event subscriber (not in the tree): gets each dispatched event or command
// on its own thread and calls done once it has handled it.
package com.sendbird.android.auth.eventdispatcher

import network.SocketCommand

interface EventHandler2 {
    fun dispatch(command: SocketCommand, done: () -> Unit)
}
