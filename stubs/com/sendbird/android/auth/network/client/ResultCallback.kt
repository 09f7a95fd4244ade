// Stand-in: the chat SDK's answer to a command sent over the socket (not in the tree): the ack
// command, or the error that ended the wait.
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

internal fun interface ResultCallback {
    fun onResult(result: ResultBase<ReceiveSBCommand>)
}
