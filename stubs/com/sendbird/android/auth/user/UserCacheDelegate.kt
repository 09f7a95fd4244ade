// Stand-in: the chat SDK's user cache (not in the tree, not served). It keeps the logged-in user and
// what the LOGI reply set (connection settings, app info, key, changelog base time) and the device
// push token store, and follows the connection events and the user's own commands.
package com.sendbird.android.auth.user

import android.content.Context
import com.sendbird.android.auth.AuthAppInfo
import com.sendbird.android.auth.AuthSessionRef
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.network.connection.ReconnectPolicy
import com.sendbird.android.auth.pref.DeviceTokenCachePrefs
import event.AuthenticatedEvent
import event.LogoutEvent
import network.SocketCommand

internal class UserCacheDelegate(val context: Context, val authContext: SendbirdAuthContext, val sessionRef: AuthSessionRef) {
    inner class SendbirdContext {
        @Volatile var currentUser: User? = null
            set(value) { field = value; authContext.user = value }
        val connectionConfig: ReconnectPolicy get() = authContext.connectionManager
        @Volatile var appInfo: AuthAppInfo? = null
        @Volatile var key: String = ""
        @Volatile var changelogBaseTs: Long = Long.MAX_VALUE
        fun apiClient() = sessionRef.main.requestQueue
    }

    inner class DevicePushManager {
        val sendbirdContext get() = this@UserCacheDelegate.sendbirdContext
        val tokenPrefs = lazy { DeviceTokenCachePrefs(context) }
        @Volatile var currentPushInfo: DevicePushInfo? = null
    }

    val sendbirdContext = SendbirdContext()
    val devicePushManager = lazy { DevicePushManager() }

    fun onEvent(command: SocketCommand) {
        when (command) {
            is AuthenticatedEvent -> (command.logiEventCommand as? UserInfoCommand)?.let { sendbirdContext.currentUser = it.loginInfo.userInfo }
            is LogoutEvent -> {
                sendbirdContext.currentUser = null
                sendbirdContext.key = ""
                devicePushManager.value.currentPushInfo = null
            }
        }
    }
}
