package com.sendbird.android.auth

import app.mixpanel.messages.ReceiverAdapter

/** @suppress */
internal class Under26ReceiverFactory(private val receiver: NetworkReceiver) :
    () -> ReceiverAdapter {
    override fun invoke(): ReceiverAdapter {
        // Each call returns a new ReceiverAdapter for the same receiver.
        return ReceiverAdapter(receiver, 5)
    }
}
