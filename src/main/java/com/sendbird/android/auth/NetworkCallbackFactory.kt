package com.sendbird.android.auth

/** @suppress */
internal class NetworkCallbackFactory(private val receiver: NetworkReceiver) :
    () -> NetworkChangeCallback {
    /**
     * Each call builds a new NetworkChangeCallback bound to the same receiver.
     */
    override fun invoke(): NetworkChangeCallback {
        return NetworkChangeCallback(receiver)
    }
}
