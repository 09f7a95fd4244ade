/*
 * Stateless singleton that calls onReconnectFailed on the given handler.
 */
package com.sendbird.android.handler

internal object OnReconnectFailedCallback: (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) {
        handler.onReconnectFailed()
    }
}
