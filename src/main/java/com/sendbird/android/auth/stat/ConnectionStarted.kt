package com.sendbird.android.auth.stat

import androidx.work.z_2
import statcollector.StatCollector

/**
 * Reported name is the simple class name, so renaming this class changes the stat's name.
 */
internal data class ConnectionStarted(val data: ConnectionStartedStatData) : StatCollectable {
    override val name: String
        get() = ConnectionStarted::class.java.simpleName

    override fun register(manager: StatCollector) {
        z_2.D(this, manager)
    }
}
