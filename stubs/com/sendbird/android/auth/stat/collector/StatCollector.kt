// Stand-in: the chat SDK's stat collector (not in the tree): one per stat kind; it flushes up to a
// request's worth of its repository's stats through the manager and tells the repository the outcome.
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatConfigType
import com.sendbird.android.auth.stat.StatType
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

internal class StatCollector(
    val type: StatConfigType,
    val repository: StatRepository,
    val onStatFlushed: (List<BaseStat>) -> Response,
    val shouldDeleteStatsAfterFlush: Boolean,
) {
    val isFlushing = AtomicBoolean(false)
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("st-${type.value}"))

    fun flush(enabledStatTypes: Set<StatType>, config: StatConfig) {
        try {
            val stats = repository.getStats(config.maxStatCountPerRequest).filter { it.type in enabledStatTypes }
            if (stats.isEmpty()) return
            val result = onStatFlushed(stats)
            repository.onStatsSent(stats, (result as? ApiError<*>)?.e)
        } finally {
            isFlushing.set(false)
        }
    }
}
