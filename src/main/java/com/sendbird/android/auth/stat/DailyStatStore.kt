/*
 * Keeps one merged record per day and stat type in preferences. Each save reads the entry at the
 * stat's daily key, merges the new stat into it and writes the result back as Gson JSON.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.internal.utils.JsonUtils
import statjson.parseStatFromJson

internal class DailyStatStore(context: Context, appId: String) {
  internal val preferences by lazy(DailyRecordStatPreferencesProvider(context))

  init {
    JsonUtils.clearIfAppIdChanged(preferences, appId)
  }

  @Synchronized
  fun saveStat(stat: DailyStat) {
    val target = preferences.getString(stat.dailyKey(), null)
    // A key that holds the marker "deleted" is left untouched, and the new stat is dropped.
    if (target == "deleted") return

    // When nothing is stored, or parsing yields null, the new stat is stored as it is.
    val merged = target?.parseStatFromJson()?.merge(stat) ?: stat
    preferences.edit()
      .putString(stat.dailyKey(), AuthGson.gson.toJson(merged))
      .apply()
  }

  companion object {
    /**
     * Every key except these two bookkeeping keys counts as a stat entry.
     */
    fun isStatKey(key: String) = key != "PREFERENCE_KEY_LAST_SENT_AT" && key != "PREFERENCE_KEY_APP_ID"
  }
}
