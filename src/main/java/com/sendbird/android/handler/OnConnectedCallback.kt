/*
 * Calls onConnected with the stored user ID on each handler passed in.
 */
package com.sendbird.android.handler

internal class OnConnectedCallback(
    private val userId: String
): (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) {
        handler.onConnected(userId)
    }
}
