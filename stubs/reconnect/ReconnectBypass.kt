// Stand-in: the chat SDK's flag whether a reconnect may skip its back-off (not in the tree): it
// becomes the next ReconnectingState's lazyCallNotAllowed, and whether that state announces itself.
package reconnect

data class ReconnectBypass(val bypass: Boolean, val callReconnectionStated: Boolean = true) {
    val reconnect: Boolean get() = bypass
}
