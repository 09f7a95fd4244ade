/*
 * Persists one stat record per day key in a preferences store and gates sending on whole past
 * days. Only keys that do not contain today's yyyyMMdd date are counted or returned, so today's
 * record keeps collecting. Sending is allowed when such keys exist and the minimum interval since
 * the stored last-sent time has passed. After a successful send, the sent days are marked and the
 * last-sent time moves forward. A DISABLED state wipes the whole store.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DailyStat
import com.sendbird.android.auth.stat.DailyStatStore
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import statjson.parseStatFromJson

internal class DailyStatRepository(context: Context, appId: String) : StatRepository {
    /**
     * Built on first use; it is also the lock object for every write in this class.
     */
    private val prefs by lazy { DailyStatStore(context, appId) }

    override fun isSendable(config: StatConfig, fromAuth: Boolean): Boolean {
        // Converts seconds to milliseconds; for example, minIntervalSec 60 gives 60000.
        val minInterval = config.minIntervalSec * 1000
        // Only stats of past days are counted; today's record is still being collected.
        val keys = prefs.preferences.all.keys.filter { key ->
            DailyStatStore.isStatKey(key) &&
                    JsonUtils.formatDate(JsonUtils.currentNetworkTimeMillis(), "yyyyMMdd")
                        ?.let { today -> !key.contains(today) } == true
        }
        val count = keys.count()
        Logger.d("isSendable() count: $count")
        if (count > 0) {
            // A missing value defaults to 0, so the interval equals the current network time and
            // normally exceeds the minimum.
            val lastSentAt = prefs.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L)
            val interval = JsonUtils.currentNetworkTimeMillis() - lastSentAt
            Logger.d("isSendable() interval: $interval, count: $count, minimum interval: $minInterval")
            return interval >= minInterval
        }
        return false
    }

    /**
     * Does nothing here, because stats are already kept in preferences rather than in memory.
     */
    override fun loadPendingStats() {
    }

    override fun clearAll() {
        synchronized(prefs) {
            prefs.preferences.edit().clear().apply()
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(prefs) {
            Logger.dev("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            val keyToDelete = prefs.preferences.all
                .filterKeys { key -> DailyStatStore.isStatKey(key) }
                .filterValues { value ->
                    val func = value as? String ?: return@filterValues true
                    val stat = func.parseStatFromJson() ?: return@filterValues true
                    !allowedStatTypes.contains(stat.type)
                }
            prefs.preferences.edit().apply {
                keyToDelete.keys.forEach(this::remove)
            }.apply()
        }
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, config: StatConfig) {
        Logger.d(">> DailyStatRepository::onStatStatusChanged() stats: $state")

        when (state) {
            StatCollectorManager.State.PENDING -> {}
            StatCollectorManager.State.ENABLED -> {}
            StatCollectorManager.State.DISABLED -> {
                clearAll()
            }
            StatCollectorManager.State.COLLECT_ONLY -> {}
        }
    }

    /**
     * Only DailyStat is accepted. PENDING, ENABLED and COLLECT_ONLY all store the stat, while
     * DISABLED stores nothing and returns false.
     */
    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.d(">> DailyStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is DailyStat) {
            Logger.d(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        return when (state) {
            StatCollectorManager.State.PENDING -> {
                prefs.saveStat(stat)
                true
            }
            StatCollectorManager.State.ENABLED -> {
                prefs.saveStat(stat)
                true
            }
            StatCollectorManager.State.DISABLED -> {
                false
            }
            StatCollectorManager.State.COLLECT_ONLY -> {
                prefs.saveStat(stat)
                true
            }
        }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.d(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On a failed send nothing changes, so the same days stay eligible for the next attempt.
        if (e == null) {
            updateLastSentAt(JsonUtils.currentNetworkTimeMillis())
            clearStats(stats)
        }
    }

    /**
     * Synchronizes on prefs so the read-compare-write cannot interleave with the other prefs
     * writers.
     */
    private fun updateLastSentAt(lastSentAt: Long) {
        synchronized(prefs) {
            Logger.dev("DailyStats updateLastSentAt()")
            // Update `lastSentAt` only when it is later than the existing value.
            if (prefs.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L) < lastSentAt) {
                prefs.preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", lastSentAt).apply()
            }
        }
    }

    /**
     * Overwrites each sent day's key with the string "deleted" instead of removing it, so the key
     * stays in preferences.
     */
    private fun clearStats(stats: List<BaseStat>) {
        synchronized(prefs) {
            val list = stats.filterIsInstance<DailyStat>()
                .map { it.dailyKey() }
                .toSet()
            prefs.preferences.edit().apply {
                list.forEach { this.putString(it, "deleted") }
            }.apply()
        }
    }

    /**
     * Uses the same past-day key filter as isSendable. Missing or unparsable values are dropped
     * before taking up to count, so fewer than count may come back.
     */
    override fun getStats(count: Int): List<LocalCacheStat> {
        return prefs.preferences.all.keys
            .filter {
                DailyStatStore.isStatKey(it) &&
                        JsonUtils.formatDate(JsonUtils.currentNetworkTimeMillis(), "yyyyMMdd")
                            ?.let { today -> !it.contains(today) } == true
            }
            .map {
                prefs.preferences.getString(it, null)?.parseStatFromJson()
            }
            .filterNotNull()
            .take(count)
    }
}
