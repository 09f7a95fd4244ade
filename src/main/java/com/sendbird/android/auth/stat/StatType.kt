/*
 * Lists the kinds of stat with their wire strings, how each is configured and whether it is
 * external. SerializedName makes Gson read and write each constant by that same string.
 */
package com.sendbird.android.auth.stat

import com.google.gson.annotations.SerializedName

/**
 * Unless given, a type uses the DEFAULT config and is not external.
 */
internal enum class StatType(val value: String, val statConfigType: StatConfigType = StatConfigType.DEFAULT, val isExternal: Boolean = false) {
  @SerializedName("api:result")
  API_RESULT("api:result"),

  @SerializedName("ws:connect")
  WS_CONNECT("ws:connect"),

  @SerializedName("ws:disconnect")
  WS_DISCONNECT("ws:disconnect"),

  @SerializedName("feature:local_cache")
  FEATURE_LOCAL_CACHE("feature:local_cache", StatConfigType.DAILY),

  @SerializedName("feature:local_cache_event")
  FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event"),

  @SerializedName("noti:stats")
  NOTIFICATION_STATS("noti:stats", StatConfigType.NOTIFICATION, true);

  companion object {
    /**
     * Scans all constants in order: "ws:connect" gives WS_CONNECT, while null or an unknown string
     * gives null.
     */
    fun fromValue(value: String?): StatType? = values().firstOrNull { it.value == value }
  }
}
