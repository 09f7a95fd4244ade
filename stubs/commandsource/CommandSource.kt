// Stand-in: the chat SDK's command source (not in the tree): who parses socket frames; type 0 is the
// auth part (source: its SendbirdAuthContext), any other the chat part (source: its MainConfig).
package commandsource

internal data class CommandSource(val type: Int, val source: Any)
