/*
 * Persists timed stats in preferences as a string set of Gson JSON, together with a stored count.
 * appendStat reads back every stat, adds one and rewrites the whole set. saveStats replaces the
 * set outright, and loadStats rebuilds typed objects by their "type" field. The writing methods
 * are synchronized on the store; loadStats is not.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import com.google.gson.JsonParser
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.internal.utils.JsonUtils.getStringOrNull
import logging.Logger

internal class DefaultStatStore(context: Context, appId: String) {
  /**
   * Created on first access; the init block reads it at once.
   */
  internal val preferences by lazy(DefaultStatPreferencesProvider(context))

  init {
    JsonUtils.clearIfAppIdChanged(preferences, appId)
  }

  @Synchronized
  fun appendStat(stat: TimedStat) {
    Logger.log("appendStat(stat: $stat)")
    // Because the stats are written as a set, entries whose JSON is identical collapse into one.
    val newStats = loadStats() + stat
    // The count is incremented from its stored value, not recomputed from the set.
    val count = preferences.getInt("PREFERENCE_KEY_STAT_COUNT", 0) + 1
    preferences.edit().run {
      putStringSet("PREFERENCE_KEY_STATS", newStats.mapNotNull { AuthGson.gson.toJson(it) }.toSet())
      putInt("PREFERENCE_KEY_STAT_COUNT", count)
      apply()
    }
  }

  fun loadStats(): List<TimedStat> {
    return preferences.getStringSet("PREFERENCE_KEY_STATS", mutableSetOf())?.toMutableSet()?.mapNotNull { statJson ->
      var stat: TimedStat? = null
      // An entry that does not parse becomes null and is dropped by mapNotNull.
      val jsonObject = try {
        JsonParser.parseString(statJson).asJsonObject
      } catch (e: Exception) {
        null
      }
      if (jsonObject != null) {
        val statType = jsonObject.getStringOrNull("type")
        val statTypeObj = StatType.fromValue(statType)
        if (statTypeObj != null) {
          try {
            // FEATURE_LOCAL_CACHE and NOTIFICATION_STATS entries produce no object here, so they
            // are skipped. A failing fromJson is logged and that entry is dropped.
            when (statTypeObj) {
              StatType.WS_CONNECT -> stat = AuthGson.gson.fromJson(statJson, WebSocketConnectionStat::class.java)
              StatType.API_RESULT -> stat = AuthGson.gson.fromJson(statJson, ApiResultStat::class.java)
              StatType.WS_DISCONNECT -> stat = AuthGson.gson.fromJson(statJson, WebSocketDisconnectedStat::class.java)
              StatType.FEATURE_LOCAL_CACHE -> {}
              StatType.FEATURE_LOCAL_CACHE_EVENT -> stat = AuthGson.gson.fromJson(statJson, LocalCacheEventStat::class.java)
              StatType.NOTIFICATION_STATS -> {}
            }
          } catch (e: Exception) {
            Logger.logError(e)
          }
        }
      }
      stat
    } ?: emptyList()
  }

  @Synchronized
  fun saveStats(stats: List<TimedStat>) {
    preferences.edit().run {
      putStringSet("PREFERENCE_KEY_STATS", stats.map { AuthGson.gson.toJson(it) }.toSet())
      // Here the count is reset to the size of the given list.
      putInt("PREFERENCE_KEY_STAT_COUNT", stats.count())
      apply()
    }
  }
}
