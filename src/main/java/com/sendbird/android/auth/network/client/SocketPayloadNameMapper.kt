/*
 * Names a received command by the simple name of its runtime class, so each command subclass maps
 * to its own key.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

internal object SocketPayloadNameMapper : (ReceiveSBCommand) -> String {
    override fun invoke(command: ReceiveSBCommand): String {
        return command::class.java.simpleName
    }
}
