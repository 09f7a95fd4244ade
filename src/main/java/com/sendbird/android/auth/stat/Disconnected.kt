package com.sendbird.android.auth.stat

import androidx.work.z_2
import statcollector.StatCollector

internal data class Disconnected(val data: DisconnectedStatData) : StatCollectable {
    override val name: String
        get() = Disconnected::class.java.simpleName

    /**
     * Records the close code and description as a separate stat before the collector state is
     * reinitialized.
     */
    override fun register(manager: StatCollector) {
        z_2.D(this, manager)
        manager.recordStat(
            WebSocketDisconnectedStat(
                errorCode = data.wsCloseErrorCode,
                errorDescription = data.wsCloseErrorDescription
            )
        )
        manager.initializeState()
    }
}
