// Stand-in: the chat SDK's connection event handler interface (not in the tree, not served).
package com.sendbird.android.handler

interface AuthConnectionHandler {
    fun onConnected(userId: String)
    fun onDisconnected(userId: String)
    fun onReconnectStarted()
    fun onReconnectSucceeded()
    fun onReconnectFailed()
}
