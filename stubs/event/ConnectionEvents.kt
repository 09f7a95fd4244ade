// Stand-in: the chat SDK's connection events (not in the tree, not served): what the connection state
// manager tells its ConnectionEventListener on each state change, with the data each state carries.
package event

import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdException

abstract class ConnectionEvent

class ConnectingEvent(val userId: String, val authToken: String?) : ConnectionEvent()

/** The LOGI that opened the session. */
class ConnectedEvent(val logiEventCommand: LoginResultCommand) : ConnectionEvent()

class ReconnectingEvent(val lazyCallNotAllowed: Boolean) : ConnectionEvent()

/** The LOGI that resumed the session. */
class ReconnectedEvent(val logiEventCommand: LoginResultCommand) : ConnectionEvent()

class InternalDisconnectedEvent(val cause: SendbirdException?) : ConnectionEvent()

object ExternalDisconnectedEvent : ConnectionEvent()

class LogoutEvent(val reason: LogoutReason) : ConnectionEvent()
