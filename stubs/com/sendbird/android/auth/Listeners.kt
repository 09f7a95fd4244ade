// Stand-in: the chat SDK's listener interfaces for network and app state changes (not in the tree).
package com.sendbird.android.auth

interface NetworkEventListener {
    fun onNetworkConnected()
    fun onNetworkDisconnected()
}

interface ApplicationStateListener {
    fun onEnterForeground()
    fun onEnterBackground()
}
