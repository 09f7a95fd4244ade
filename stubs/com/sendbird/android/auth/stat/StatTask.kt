// Stand-in: the chat SDK's stat manager tasks (not in the tree), run in order on the manager's thread:
// store a new stat (and send if the batch is due), drop stats the app no longer allows, follow a state change.
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.AuthAppInfo
import java.util.concurrent.Callable

internal sealed class StatTask : Callable<Unit> {
    class AppendStat(private val stat: BaseStat, private val manager: StatCollectorManager) : StatTask() {
        override fun call() {
            val type = stat.type?.statConfigType ?: return
            val worker = manager.sendWorkers[type] ?: return
            if (worker.repository.saveStats(manager.state, stat)) manager.sendStatsIfPossible(manager.getStatConfig(type), worker, false)
        }
    }

    class OnAppInfoChanged(private val manager: StatCollectorManager, private val appInfo: AuthAppInfo) : StatTask() {
        override fun call() {
            val allowed = appInfo.getAttributesInUse().flatMap { ComponentProvider.statTypes[it] ?: emptySet() }.toSet()
            manager.sendWorkers.values.forEach { it.repository.clearDisallowedStats(allowed) }
        }
    }

    class OnStateChanged(private val manager: StatCollectorManager, private val state: StatCollectorManager.State) : StatTask() {
        override fun call() {
            manager.sendWorkers.forEach { (type, worker) ->
                val config = manager.getStatConfig(type)
                worker.repository.onStatStatusChanged(state, config)
                if (state == StatCollectorManager.State.ENABLED) manager.sendStatsIfPossible(config, worker, false)
            }
        }
    }
}
