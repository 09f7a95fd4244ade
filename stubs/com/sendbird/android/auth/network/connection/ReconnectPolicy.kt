// Stand-in: the chat SDK's connection settings (not in the tree, not served): how often a ping is
// sent and how long a pong is awaited, in milliseconds; a LOGI reply's ping_interval and
// pong_timeout (seconds) replace them.
package com.sendbird.android.auth.network.connection

import com.google.gson.JsonObject

class ReconnectPolicy {
    @Volatile var pingInterval: Long = 15_000L
    @Volatile var pongWaitTime: Long = 5_000L

    fun update(json: JsonObject) {
        json.get("ping_interval")?.takeIf { it.isJsonPrimitive }?.let { pingInterval = it.asLong * 1000 }
        json.get("pong_timeout")?.takeIf { it.isJsonPrimitive }?.let { pongWaitTime = it.asLong * 1000 }
    }
}
