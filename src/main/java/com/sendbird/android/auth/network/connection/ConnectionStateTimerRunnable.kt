package com.sendbird.android.auth.network.connection

/** Fires the state timer: the state current at expiry gets onTimeout. */
internal class ConnectionStateTimerRunnable(private val manager: ConnectionStateManager) : Runnable {
    override fun run() = manager.currentState.get().onTimeout(manager)
}
