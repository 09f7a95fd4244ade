/*
 * Common root for stats: it fixes the type and timestamp at construction, derives a readable date
 * from the timestamp, and writes all three as top-level fields that subclasses extend in toJson.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils

internal abstract class BaseStat @JvmOverloads constructor(
  @SerializedName("type")
  val type: StatType?,
  @SerializedName("ts")
  val timestamp: Long = JsonUtils.currentNetworkTimeMillis(),
) {
  /**
   * Falls back to the raw millisecond value as text when formatDate returns null.
   */
  @SerializedName("date")
  private val date: String = JsonUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss") ?: timestamp.toString()

  open fun toJson() = JsonObject().apply {
    addProperty("stat_type", type!!.value)
    addProperty("ts", timestamp)
    addProperty("date", date)
  }
}
