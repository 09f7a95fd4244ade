package com.sendbird.android.internal.network.connection.state

import Pa.f_2

/**
 * Holds the handler for a later call; null is allowed.
 */
internal class ExternalDisconnectedStateDisconnect1(private val handler: f_2?) : () -> Unit {

    /*
     *
     *   Notifies the handler, if there is one.
     *
     */
    override fun invoke() {
        handler?.a()
    }

}
