/*
 * Pairs a listener of any type, possibly null, with an internal flag.
 */
package listener

internal data class ListenerHolder(
    val listener: Any?,
    val isInternal: Boolean
)
