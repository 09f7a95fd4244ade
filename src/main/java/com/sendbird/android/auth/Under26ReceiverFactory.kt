package com.sendbird.android.auth

/** @suppress */
internal class Under26ReceiverFactory(private val receiver: NetworkReceiver) :
    () -> NetworkReceiverForUnder26 {
    override fun invoke(): NetworkReceiverForUnder26 {
        // Each call returns a new NetworkReceiverForUnder26 for the same receiver.
        return NetworkReceiverForUnder26(receiver)
    }
}
