// Stand-in: the chat SDK's stat store contract (not in the tree): what the daily, default and
// notification stat repositories keep and hand to their collector.
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal interface StatRepository {
    fun isSendable(config: StatConfig, fromAuth: Boolean): Boolean
    fun loadPendingStats()
    fun clearAll()
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)
    fun onStatStatusChanged(state: StatCollectorManager.State, config: StatConfig)
    fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean
    fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?)
    fun getStats(count: Int): List<BaseStat>
}
