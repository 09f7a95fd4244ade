/*
 * Keeps a three-state view of connectivity (unknown, connected, disconnected) and broadcasts
 * connect or disconnect events to listeners only when that view changes. It registers a
 * default-network callback with the system, and if registration fails it schedules a delayed task
 * that calls registration again. The callback feeds checkNetworkState or updateNetworkState, and
 * both compare against the last known state before broadcasting.
 */
package com.sendbird.android.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import events.EventBus
import logging.Logger2
import app.tasks2.DelayedTask
import java.util.concurrent.TimeUnit

internal class NetworkReceiver(private val connectivityManager: ConnectivityManager) {
    val listeners = EventBus<NetworkEventListener>()
    private val initialRetryDelayMillis = TimeUnit.SECONDS.toMillis(10)
    var currentRetryDelayMillis = initialRetryDelayMillis
    var retryTask: DelayedTask? = null
    var callbackRegistered: Boolean = false
    /**
     * Null means nothing has been reported yet, so the first update, true or false, always
     * broadcasts.
     */
    var networkConnected: Boolean? = null

    private val networkCallback: NetworkChangeCallback by lazy {
        NetworkChangeCallback(this) // Network change callback
    }

    private val networkReceiverForUnder26 by lazy {
        NetworkReceiverForUnder26(this)
    }

    fun checkNetworkState(networkCapabilities: NetworkCapabilities?) {
        Logger2.debug("checkNetworkState. current state: $networkConnected")
        // Uses the given capabilities when provided, and otherwise reads those of the active
        // network. A connection counts as connected only with both INTERNET and VALIDATED; no
        // active network or no capabilities counts as disconnected.
        val networkIsConnected = networkCapabilities?.let {
            networkCapabilities.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } ?: connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } ?: false
        updateNetworkState(networkIsConnected)
    }

    fun registerNetworkCallback(context: Context) {
        Logger2.debug("registerNetworkCallback")
        // Unregistering first keeps repeated calls from registering the same callback twice. A
        // failure here, as when it was never registered, is only logged.
        connectivityManager.runCatching {
            unregisterNetworkCallback(networkCallback)
        }.onFailure {
            Logger2.debug("unregister fails: ${it.message}")
        }
        try {
            Logger2.debug("registerDefaultNetworkCallback")
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            callbackRegistered = true
            // On success, any pending retry is cancelled.
            retryTask?.cancel(true)
            retryTask = null
        } catch (e: SecurityException) {
            // ACCESS_NETWORK_STATE permission is required.
            Logger2.warning("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
        } catch (e: Throwable) {
            Logger2.warning("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
        }
        // The retry calls this method again after currentRetryDelayMillis (10 s as set here), so
        // registration is retried each time it fails.
        if (!callbackRegistered) {
            Logger2.debug("registerNetworkCallback. register failed")
            retryTask?.cancel(true)
            val delayMillis = currentRetryDelayMillis
            val delayedTask = DelayedTask("a", delayMillis, delayMillis, false) { registerNetworkCallback(context) }
            retryTask = delayedTask
            delayedTask.start()
        }
    }

    fun updateNetworkState(isNetworkConnected: Boolean) {
        // Duplicate reports return early, so two onLost calls in a row broadcast a single
        // disconnect.
        if (networkConnected == isNetworkConnected) return
        networkConnected = isNetworkConnected
        if (isNetworkConnected) {
            Logger2.debug("broadcastNetworkConnected")
            listeners.broadcast { it.onNetworkConnected() }
        } else {
            Logger2.debug("broadcastNetworkDisconnected")
            listeners.broadcast { it.onNetworkDisconnected() }
        }
    }
}
