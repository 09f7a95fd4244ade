/*
 * Stateless singleton that calls onReconnectSucceeded on the given handler.
 */
package com.sendbird.android.handler

internal object OnReconnectSucceededCallback : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) {
        handler.onReconnectSucceeded()
    }
}
