/*
 * Wraps disconnect stat data as a collectable stat. Registering it runs the default registration
 * first. It then records a WebSocket-disconnected stat on the manager and resets the manager's
 * state.
 */
package com.sendbird.android.auth.stat

import app.dispatch2.DispatchHolder

internal data class Disconnected(val data: DisconnectedStatData) : StatCollectable {
    override fun getName(): String = Disconnected::class.java.simpleName

    override fun register(manager: DispatchHolder) {
        super.register(manager)
        // The data's reason field becomes the recorded stat's errorDescription, and its error code
        // passes through unchanged.
        manager.recordStat(
            WebSocketDisconnectedStat(
                errorCode = data.errorCode,
                errorDescription = data.reason
            )
        )
        manager.initializeState()
    }
}
