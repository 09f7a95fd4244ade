/*
 * Holds the shared state of one auth SDK instance: app id, network monitor, storage, session token
 * and expiry, current user and connection settings. SendbirdAuthMain creates it and assigns the
 * lateinit requestQueue during its own construction. Reading requestQueue or authAppInfo while
 * unassigned throws UninitializedPropertyAccessException.
 */
package com.sendbird.android.auth

import android.content.Context
import android.os.Build
import androidx.annotation.AnyThread
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.network.CompressionType
import com.sendbird.android.auth.network.RequestQueueImpl
import com.sendbird.android.auth.network.connection.ReconnectConfiguration
import com.sendbird.android.auth.network.connection.ReconnectPolicy
import com.sendbird.android.auth.sb.SbSdkUserAgent
import com.sendbird.android.auth.user.User
import sdk.SdkInfo
import java.util.concurrent.ConcurrentHashMap
import storage.Storage

internal class SendbirdAuthContext(
    val context: Context,
    val appId: String,
    val networkMonitor: NetworkReceiver,
    var foreground: Boolean,
    mainSdkInfo: SdkInfo,
    val storage: Storage,
) {
    val osVersion: String = Build.VERSION.SDK_INT.toString()
    val sdkInfo: SbSdkUserAgent = SbSdkUserAgent(mainSdkInfo)
    /**
     * Built on first read by a synchronized lazy, so all threads share one map that buildUserAgent
     * can iterate while others add to it.
     */
    val extensionUserAgents by lazy { ConcurrentHashMap<ExtensionFrom, String>() }

    @AnyThread
    fun buildUserAgent(): String {
        // The Core segment for "1.0.9" comes first, then one "/"-prefixed segment per extension in
        // the map's iteration order. With no extensions only the Core segment remains.
        return buildString {
            append("Android/${ExtensionFrom.Core.getValue("1.0.9")}")
            extensionUserAgents.forEach { (extensionFrom, extensionVersion) ->
                append("/${extensionFrom.getValue(extensionVersion)}")
            }
        }
    }

    var sessionToken: String = ""

    var expiryTime: Long = Long.MAX_VALUE

    /**
     * True exactly when user is null; there is no separate logout flag.
     */
    val isLoggedOut: Boolean get() = user == null

    val connectionManager = ReconnectPolicy()
    val reconnectConfiguration = ReconnectConfiguration()
    /** Set while the app moves to the background with the socket still open. */
    var backgroundTransition: Boolean = false
    val autoReconnect: Boolean = true
    var user: User? = null
    lateinit var authAppInfo: AuthAppInfo
    var foreground2: Boolean = false
    lateinit var requestQueue: RequestQueueImpl
    val compressionType: CompressionType = CompressionType.GZIP
    /** The local message cache is not part of this build. */
    val useLocalCache: Boolean = false
}
