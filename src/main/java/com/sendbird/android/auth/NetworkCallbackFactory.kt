package com.sendbird.android.auth

/** @suppress */
internal class NetworkCallbackFactory(private val receiver: NetworkReceiver) :
    () -> h_2 {
    /**
     * Each call builds a new h_2 bound to the same receiver.
     */
    override fun invoke(): h_2 {
        return h_2(receiver)
    }
}
