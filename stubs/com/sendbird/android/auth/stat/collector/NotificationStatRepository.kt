// Stand-in: the chat SDK's store of notification stats (not in the tree): kept in StatPreferences and
// sent as soon as there are any while uploads are on.
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.NotificationStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class NotificationStatRepository(context: Context, appId: String) : StatRepository {
    private val prefs by lazy(NotificationStatsPrefs(context, appId))

    override fun isSendable(config: StatConfig, fromAuth: Boolean) = prefs.getStats().isNotEmpty()
    override fun loadPendingStats() = Unit
    override fun clearAll() = prefs.saveStats(emptyList())
    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) =
        prefs.saveStats(prefs.getStats().filterNot(NotificationClearDisallowedStats1(allowedStatTypes)))
    override fun onStatStatusChanged(state: StatCollectorManager.State, config: StatConfig) {
        if (state == StatCollectorManager.State.DISABLED) clearAll()
    }
    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        if (state == StatCollectorManager.State.DISABLED || stat !is NotificationStat) return false
        prefs.appendStat(stat)
        return true
    }
    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        if (e == null) prefs.saveStats(prefs.getStats().filterNot { it in stats })
    }
    override fun getStats(count: Int): List<BaseStat> = prefs.getStats().take(count)
}
