/*
 * Wraps a disconnect completion handler so it runs as a no-argument function.
 */
package com.sendbird.android.auth.network.connection.state

internal class LogoutDisconnectLambda(
    private val handler: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        handler()
    }
}
