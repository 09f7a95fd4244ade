/*
 * Buffers time-stamped stats in memory and mirrors them to a preferences store. While the
 * collector is PENDING, stats go to a pending list. When it becomes ENABLED or COLLECT_ONLY, the
 * pending list is replayed into the cached list. Sending is decided by the cached count, or for
 * auth-triggered checks by the time since the stored last-sent time. After a successful send, the
 * cached list is trimmed from the front and preferences are rewritten with what remains.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.stat.DefaultStatStore
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.auth.stat.TimedStat
import com.sendbird.android.exception.SendbirdException
import logging.Logger

internal class DefaultStatRepository(
    context: Context,
    appId: String
) : StatRepository {
    /**
     * Stats ready to send, in insertion order; getStats reads from the front, and onStatsSent
     * trims from the front.
     */
    private val cachedStats = mutableListOf<TimedStat>()
    /**
     * Stats held while the collector state is PENDING; they are replayed once the state is ENABLED
     * or COLLECT_ONLY.
     */
    private val pendingStats = mutableListOf<TimedStat>()
    private val prefs by lazy { DefaultStatStore(context, appId) }

    override fun isSendable(config: StatConfig, fromAuth: Boolean): Boolean {
        val count = cachedStats.count()
        Logger.d("++ DefaultStatRepository appendStatAsJson. count: $count lowerThreshold=${config.lowerThreshold}, fromAuth=$fromAuth")
        // Nothing is sent unless the cached count is strictly above lowerThreshold.
        return if (count > config.lowerThreshold) {
            if (!fromAuth) {
                // Send on reaching the minimum count, then on every 20 stats.
                config.minStatCount >= 0 &&
                        (count == config.minStatCount || count.mod(20) == 0)
            } else {
                // The default here is now, so with no stored last-sent time the interval is about
                // zero and passes only when minInterval is zero or less.
                val lastSentAt = prefs.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", JsonUtils.currentNetworkTimeMillis())
                val minInterval = config.minIntervalSec * 1000
                val interval = JsonUtils.currentNetworkTimeMillis() - lastSentAt
                Logger.d("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minInterval")
                interval >= minInterval
            }
        } else {
            false
        }
    }

    override fun clearAll() {
        synchronized(cachedStats) {
            cachedStats.clear()
        }
        synchronized(pendingStats) {
            pendingStats.clear()
        }
        synchronized(prefs) {
            Logger.dev("clearAll()")
            prefs.preferences.edit().clear().apply()
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) {
            cachedStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(prefs) {
            Logger.dev("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            prefs.saveStats(prefs.loadStats().filter { allowedStatTypes.contains(it.type) })
        }
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, config: StatConfig) {
        Logger.d(">> DefaultStatRepository::onStatStatusChanged() stats: $state")

        when (state) {
            StatCollectorManager.State.PENDING -> {}
            StatCollectorManager.State.ENABLED -> {
                // Copies and clears under the lock, then replays outside it, because saveStats
                // takes locks itself; stats added during the replay are not wiped.
                val pending = synchronized(pendingStats) {
                    pendingStats.toMutableList()
                        .also { pendingStats.clear() }
                }
                pending.forEach { stat ->
                    saveStats(state, stat)
                }
            }
            StatCollectorManager.State.DISABLED -> {
                clearAll()
            }
            StatCollectorManager.State.COLLECT_ONLY -> {
                val pending = synchronized(pendingStats) {
                    pendingStats.toMutableList()
                        .also { pendingStats.clear() }
                }
                pending.forEach { stat ->
                    saveStats(state, stat)
                }
            }
        }
    }

    /**
     * Only TimedStat is accepted. Every accepted stat is also appended to preferences. PENDING
     * routes the stat to the pending list, ENABLED and COLLECT_ONLY route it to the cached list,
     * and DISABLED rejects it.
     */
    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.d(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is TimedStat) {
            Logger.d(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        return when (state) {
            StatCollectorManager.State.PENDING -> {
                synchronized(pendingStats) {
                    pendingStats.add(stat)
                }
                prefs.appendStat(stat)
                true
            }
            StatCollectorManager.State.ENABLED -> {
                synchronized(cachedStats) {
                    cachedStats.add(stat)
                }
                prefs.appendStat(stat)
                true
            }
            StatCollectorManager.State.DISABLED -> {
                false
            }
            StatCollectorManager.State.COLLECT_ONLY -> {
                synchronized(cachedStats) {
                    cachedStats.add(stat)
                }
                prefs.appendStat(stat)
                true
            }
        }
    }

    /**
     * Assumes the sent stats are the first stats.size cached entries, as getStats returns them.
     */
    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.d(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            val remaining = synchronized(cachedStats) {
                val list = try {
                    // Example: with 25 cached and 20 sent, 5 remain. If more were sent than are
                    // cached, subList throws and nothing remains.
                    cachedStats.subList(stats.size, cachedStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }
                cachedStats.clear()
                cachedStats.addAll(list)
                Logger.d("sent stats: ${stats.size}, remaining: ${list.size}, cached stat count: ${cachedStats.size}")
                list
            }
            updateLastSentAt(JsonUtils.currentNetworkTimeMillis())
            // Clears the stored stats before rewriting only the remaining ones, so preferences
            // match the trimmed cache.
            clearStats()
            prefs.saveStats(remaining)
        }
    }

    private fun updateLastSentAt(lastSentAt: Long) {
        synchronized(prefs) {
            Logger.dev("updateLastSentAt()")
            // Update `lastSentAt` only when it is later than the existing value.
            if (prefs.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L) < lastSentAt) {
                prefs.preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", lastSentAt).apply()
            }
        }
    }

    private fun clearStats() {
        synchronized(prefs) {
            Logger.dev("clearStats()")
            prefs.preferences.edit().apply {
                remove("PREFERENCE_KEY_STATS")
                putInt("PREFERENCE_KEY_STAT_COUNT", 0)
            }.apply()
        }
    }

    /**
     * Returns a copy of up to count entries from the front of the cache, taken under the lock.
     */
    override fun getStats(count: Int): List<TimedStat> {
        return synchronized(cachedStats) {
            cachedStats.take(count)
        }
    }

    /**
     * Restores persisted stats into the pending list so they are replayed on the next ENABLED or
     * COLLECT_ONLY change; this step takes no lock.
     */
    override fun loadPendingStats() {
        val stats = prefs.loadStats()
        pendingStats.addAll(stats)
    }
}
