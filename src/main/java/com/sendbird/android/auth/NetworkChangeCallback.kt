/*
 * Forwards system connectivity callbacks to a NetworkReceiver. A capability change makes the
 * receiver recheck the internet and validation flags, while losing a network reports a disconnect
 * directly.
 */
package com.sendbird.android.auth

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import logging.Logger2

internal class NetworkChangeCallback(val receiver: NetworkReceiver) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val receiver: NetworkReceiver = this.receiver
        Logger2.debug("onCapabilitiesChanged: ${receiver.networkConnected}, " +
                "hasInternet: ${networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}, " +
                "network validated: ${networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)}")
        // Passing the capabilities lets the receiver decide from them without querying the active
        // network again.
        receiver.checkNetworkState(networkCapabilities)
    }

    override fun onLost(network: Network) {
        Logger2.debug("Network lost : $network")
        receiver.updateNetworkState(false)
    }
}
