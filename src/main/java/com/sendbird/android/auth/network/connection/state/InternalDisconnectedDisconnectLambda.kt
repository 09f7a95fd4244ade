/*
 * Wraps a disconnect completion handler as a plain no-argument function.
 */
package com.sendbird.android.auth.network.connection.state

internal class InternalDisconnectedDisconnectLambda(
    private val handler: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        handler()
    }
}
