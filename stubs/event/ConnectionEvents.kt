// Stand-in: the chat SDK's connection events (not in the tree, not served): what the connection state
// manager tells its ConnectionEventListener on each state change, with the data each state carries;
// the session manager and the stat collector take them as commands.
package event

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdException
import network.SocketCommand

abstract class ConnectionEvent : SocketCommand

class ConnectingEvent(val userId: String, val token: String?) : ConnectionEvent()

/** A LOGI answered the connection: it carries the session key and the services it is for. */
abstract class AuthenticatedEvent(val logiEventCommand: LoginResultCommand) : ConnectionEvent() {
    val sessionKey: String? get() = logiEventCommand.payloadJson.get("key")?.takeIf { it.isJsonPrimitive }?.asString
    internal val services: List<Service>
        get() = logiEventCommand.payloadJson.getAsJsonArray("services")?.mapNotNull { Service.from(it.asString) } ?: emptyList()
}

/** The LOGI that opened the session. */
class ConnectedEvent(logiEventCommand: LoginResultCommand) : AuthenticatedEvent(logiEventCommand)

class ReconnectingEvent(val lazyCallNotAllowed: Boolean) : ConnectionEvent()

/** The LOGI that resumed the session. */
class ReconnectedEvent(logiEventCommand: LoginResultCommand) : AuthenticatedEvent(logiEventCommand)

class InternalDisconnectedEvent(val cause: SendbirdException?) : ConnectionEvent()

object ExternalDisconnectedEvent : ConnectionEvent()

class LogoutEvent(val reason: LogoutReason) : ConnectionEvent()

/** Session events: the session was refreshed or closed, or a reconnect resumed it. */
abstract class SessionEvent : ConnectionEvent()

object SessionClosedEvent : SessionEvent()

object ReconnectEvent : SessionEvent()

/** The session key changed; reconnecting tells whether a reconnect is under way. */
class SessionUpdateEvent(val reconnecting: Boolean) : ConnectionEvent()

/** Asks the request queue to send its dummy request (a request without a URL, failing at once). */
object SendDummyRequestEvent : ConnectionEvent()

/** The network or the app took the connection away (or gave it back: no reason). */
class NetworkEvent(val reason: String? = null) : ConnectionEvent() {
    companion object {
        @JvmField val DISABLED_BY_APP = NetworkEvent("disabled_by_app")
        @JvmField val DISABLED_BY_SYSTEM = NetworkEvent("disabled_by_system")
    }
}
