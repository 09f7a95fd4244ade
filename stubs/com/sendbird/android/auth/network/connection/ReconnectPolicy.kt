// Stand-in: the chat SDK's connection settings (not in the tree, not served): how often a ping is
// sent and how long a pong is awaited, in milliseconds; a LOGI reply's ping_interval and
// pong_timeout (seconds) replace them, and its login_ts sets the session's base time.
package com.sendbird.android.auth.network.connection

import com.google.gson.JsonObject

class ReconnectPolicy {
    @Volatile var pingInterval: Long = 15_000L
    @Volatile var pongWaitTime: Long = 5_000L
    /** When the server started this login session (login_ts, ms); 0 until a LOGI says. */
    @Volatile var baseTs: Long = 0L
    /** How long the socket stays up after the app goes to the background (bc_duration, s), in ms. */
    @Volatile var backgroundDuration: Long = 0L

    fun update(json: JsonObject) {
        json.get("ping_interval")?.takeIf { it.isJsonPrimitive }?.let { pingInterval = it.asLong * 1000 }
        json.get("bc_duration")?.takeIf { it.isJsonPrimitive }?.let { backgroundDuration = it.asLong * 1000 }
        json.get("login_ts")?.takeIf { it.isJsonPrimitive }?.let { baseTs = it.asLong }
        json.get("pong_timeout")?.takeIf { it.isJsonPrimitive }?.let { pongWaitTime = it.asLong * 1000 }
    }
}
