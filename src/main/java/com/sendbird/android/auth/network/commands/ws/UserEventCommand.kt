/*
 * Handles a USEV socket command, always marked as not from the fallback API, and wraps its parsed
 * payload as a UserEvent.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.commands.CommandType

internal class UserEventCommand(context: SendbirdAuthContext, payload: String) :
    ReceiveSBCommand(CommandType.USEV, payload, false) {
    val userEvent = UserEvent(context, payloadJson)
}
