// Stand-in: the chat SDK's flag whether a reconnect may skip its back-off (not in the tree).
package reconnect

data class ReconnectBypass(val bypass: Boolean)
