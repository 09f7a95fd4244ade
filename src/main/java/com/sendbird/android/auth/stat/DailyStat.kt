/*
 * Gives day-bucketed stats a storage key that combines the formatted day with the stat type value.
 */
package com.sendbird.android.auth.stat

import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils

/**
 * DailyStats are accumulated per day under their [dailyKey].
 */
internal abstract class DailyStat(
  @SerializedName("statType")
  private val statType: StatType,
  timestamp: Long,
) : BaseStat(statType, timestamp) {

  /**
   * The key is the timestamp as yyyyMMdd, an underscore, then the type value. Stats of one type
   * from the same day therefore share a key, which lets DailyStatStore merge them.
   */
  fun dailyKey(): String {
    val dateStr = JsonUtils.formatDate(timestamp, "yyyyMMdd")
    return if (dateStr != null) "${dateStr}_${statType.value}" else ""
  }
}
