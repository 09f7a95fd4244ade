/*
 * Holds app-level settings parsed from a server JSON object and refreshed in place by updateFrom.
 * Reads and updates are synchronized on the instance, and the attribute list is handed out only as
 * a copy, so callers cannot change it through the returned list.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.JsonUtils

internal class AuthAppInfo(var json: JsonObject) {
    private val attributesInUse = mutableListOf<String>()
    var allowSdkStatsUpload = true
    var requestDedupIntervalInMillis: Long? = null

    @Synchronized
    fun getAttributesInUse(): List<String> {
        return attributesInUse.toList()
    }

    @Synchronized
    fun updateFrom(json: JsonObject) {
        // Each setting changes only when its key is present. An update without
        // allow_sdk_log_ingestion keeps the current flag, and one without application_attributes
        // keeps the old list.
        JsonUtils.getStringList(json, "application_attributes")?.let {
            attributesInUse.clear()
            attributesInUse.addAll(it)
        }

        JsonUtils.getBooleanOrNull(json, "allow_sdk_log_ingestion")?.let {
            allowSdkStatsUpload = it
        }

        JsonUtils.getLongOrNull(json, "request_dedup_interval_ms")?.let {
            requestDedupIntervalInMillis = it.toLong()
        }
        this.json = json
    }

    @Synchronized
    override fun toString(): String {
        return ("AuthAppInfo{" +
                "attributesInUse=${getAttributesInUse()}, " +
                "allowSdkStatsUpload=$allowSdkStatsUpload, " +
                "requestDedupIntervalInMillis=$requestDedupIntervalInMillis" +
                "}").trimIndent()
    }

    /**
     * The init block runs after the property initializers, so the list and its defaults exist
     * before the constructor JSON is applied to them.
     */
    init {
        updateFrom(json)
    }
}
