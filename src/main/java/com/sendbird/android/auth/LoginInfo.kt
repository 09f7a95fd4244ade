/*
 * Turns a login response JSON into typed values once, at construction. Every property reads the
 * same json object, and absent keys yield null, empty collections or fixed defaults rather than
 * errors. Nested objects are handed to their own parsers, such as User, ReconnectPolicy and
 * AuthAppInfo, and the stat publishing section is unpacked here into one StatConfig per key.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.connection.ReconnectPolicy
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.user.User
import java.util.concurrent.TimeUnit

/**
 * As a data class, equality and copy cover only context and json; copy reruns the constructor, so
 * every derived property is parsed again from json.
 */
internal data class LoginInfo(
    val context: SendbirdAuthContext,
    val json: JsonObject
) {
    val userInfo = User(context, json)
    val key: String? = JsonUtils.getStringOrNull(json, "key")
    val ekey: String? = JsonUtils.getStringOrNull(json, "ekey")
    val newKey: String? = JsonUtils.getStringOrNull(json, "new_key")
    val connectionConfig: ReconnectPolicy =
        ReconnectPolicy().apply { update(json) }
    val appInfo = AuthAppInfo(json)
    /**
     * Falls back to 0 when the key is missing.
     */
    val deviceTokenLastDeletedAt = JsonUtils.getLongOrDefault(json, "device_token_last_deleted_at", 0)
    /**
     * Entries for which Service.from returns null are dropped instead of failing the parse.
     */
    val services = JsonUtils.getStringListOrDefault(json, "services", emptyList()).mapNotNull {
        Service.from(it)
    }
    val logPublishConfig: Map<String, StatConfig>

    init {
        val logPublishConfigJson = JsonUtils.getJsonObjectOrNull(json, "log_publish_config")
        // Each entry of log_publish_config becomes a StatConfig under the same key. A value that
        // is not an object is read as an empty one, so all five settings take their defaults. For
        // example, {"x":{"min_stat_count":5}} gives count 5, interval 10800 s, 1000 per request,
        // lower threshold 10 and delay range 180 s.
        logPublishConfig = logPublishConfigJson?.let { configJson ->
            configJson.entrySet().associate { entry ->
                val key = entry.key
                val value = entry.value
                val statConfigJson = JsonUtils.getAsJsonObjectOrNull(value) ?: JsonObject()
                val minStatCount = JsonUtils.getIntOrDefault(statConfigJson, "min_stat_count", 100)
                val minIntervalSec = JsonUtils.getLongOrDefault(statConfigJson, "min_interval", TimeUnit.HOURS.toSeconds(3))
                val maxStatCountPerRequest = JsonUtils.getIntOrDefault(statConfigJson, "max_stat_count_per_request", 1000)
                val lowerThreshold = JsonUtils.getIntOrDefault(statConfigJson, "lower_threshold", 10)
                val requestDelayRangeSec = JsonUtils.getLongOrDefault(statConfigJson, "request_delay_range", TimeUnit.MINUTES.toSeconds(3))
                // Arguments follow the constructor's order, which differs from the order they are
                // read above.
                key to StatConfig(
                    minStatCount,
                    maxStatCountPerRequest,
                    lowerThreshold,
                    minIntervalSec,
                    requestDelayRangeSec
                )
            }
        } ?: emptyMap()
    }
}
