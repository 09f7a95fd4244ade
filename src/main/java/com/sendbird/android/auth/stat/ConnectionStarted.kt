/*
 * Wraps connection-start stat data as a collectable stat named after its class's simple name;
 * registering adds nothing beyond the default.
 */
package com.sendbird.android.auth.stat

import app.dispatch2.DispatchHolder

internal data class ConnectionStarted(val data: ConnectionStartedStatData) : StatCollectable {
    override fun getName(): String = ConnectionStarted::class.java.simpleName

    override fun register(manager: DispatchHolder) {
        super.register(manager)
    }
}
