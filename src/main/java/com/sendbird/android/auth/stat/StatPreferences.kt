/*
 * Keeps notification stats as a set of JSON strings in one private SharedPreferences file, under a
 * single key. appendStat reads every stored stat, adds one and writes the whole set back.
 * saveStats replaces the set outright. getStats parses the set and keeps only notification-type
 * entries. Because storage is a string set, identical serialized stats collapse into one entry and
 * order is not kept.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.JsonParser
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.internal.utils.JsonUtils.clearIfAppIdChanged
import com.sendbird.android.auth.internal.utils.JsonUtils.getStringOrNull
import logging.Logger

private fun Context.notificationStatPreferences(): SharedPreferences {
    return getSharedPreferences("com.sendbird.android.auth.stat", Context.MODE_PRIVATE)
}

internal class StatPreferences(
    context: Context,
    appId: String,
) {
    /**
     * The field is lazy, but the init block reads it right away, so the file is opened during
     * construction.
     */
    private val preferences by lazy { context.notificationStatPreferences() }

    init {
        // This runs in init, before any other method on this instance.
        preferences.clearIfAppIdChanged(appId)
    }

    /**
     * appendStat and saveStats share this instance's monitor, so this read-modify-write cannot
     * interleave with either write. getStats on its own is not synchronized.
     */
    @Synchronized
    fun appendStat(stat: NotificationStat) = Logger.debug("appendStat(stat: $stat)").also {
        val stats = getStats() + stat // Using the plus operator creates a new list.

        preferences.edit().run {
            putStringSet(
                keyStats,
                stats.mapNotNullTo(mutableSetOf()) { AuthGson.gson.toJson(it) }
            )
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            apply()
        }
    }

    fun getStats(): ArrayList<NotificationStat> {
        // A null set falls back to empty. The returned set is copied before use.
        val statJsonList = preferences.getStringSet(keyStats, mutableSetOf())?.toSet() ?: mutableSetOf()

        return statJsonList.mapNotNullTo(ArrayList()) {

            // An entry that does not parse as a JSON object is skipped rather than failing the
            // whole read.
            val statObj = try {
                JsonParser.parseString(it).asJsonObject
            } catch (ignore: Exception) {
                null
            } ?: return@mapNotNullTo null

            // Only NOTIFICATION_STATS entries are deserialized. Any other listed type, or a
            // missing or unknown type (null), is dropped. For example, a stored WS_CONNECT entry
            // yields nothing here.
            when (StatType.fromValue(statObj.getStringOrNull("type"))) {

                StatType.NOTIFICATION_STATS -> {
                    try {
                        AuthGson.gson.fromJson(it, NotificationStat::class.java)
                    } catch (e: Exception) {
                        // A notification entry that Gson cannot map is logged and skipped.
                        Logger.error(e)
                        null
                    }
                }

                StatType.WS_CONNECT,
                StatType.API_RESULT,
                StatType.WS_DISCONNECT,
                StatType.FEATURE_LOCAL_CACHE_EVENT,
                StatType.FEATURE_LOCAL_CACHE,
                null -> null
            }
        }
    }

    @Synchronized
    fun saveStats(stats: List<NotificationStat>) {
        // This replaces the stored set wholesale through core-ktx edit, which applies
        // asynchronously by default.
        preferences.edit {
            putStringSet(
                keyStats,
                stats
                    .map { AuthGson.gson.toJson(it) }
                    .toMutableSet()
            )
        }
    }

    companion object {
        private const val keyStats = "PREFERENCE_KEY_STATS"
    }
}
