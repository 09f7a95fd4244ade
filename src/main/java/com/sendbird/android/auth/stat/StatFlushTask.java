/*
 * A Callable that does one of two stat jobs for a StatCollectorManager, chosen by mode, and
 * returns Unit either way. Mode 0 asks every send worker's repository to load its pending stats.
 * Any other mode tries to send stats for each configured type, but only while the manager's state
 * is ENABLED; otherwise it does nothing.
 */
package com.sendbird.android.auth.stat;

import com.sendbird.android.auth.stat.collector.StatCollector;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;


public final class StatFlushTask implements Callable {
    public final int mode;
    public final StatCollectorManager manager;

    public StatFlushTask(StatCollectorManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                // getSendWorkers is treated as a Map from config type to StatCollector, and only
                // its values are used here.
                for (StatCollector collector : (Collection<StatCollector>) ((Map) this.manager.getSendWorkers())
                        .values()) {
                    collector.getRepository().loadPendingStats();
                }
                return kotlin.Unit.INSTANCE;
            default:
                {
                    StatCollectorManager manager = this.manager;
                    Object workers = manager.getSendWorkers();
                    if (manager.getState() == StatCollectorManager.State.ENABLED) {
                        // Each type's config and worker come from the manager. A type whose worker
                        // is null is skipped, and every send passes true and null as its last two
                        // arguments.
                        for (StatConfigType type : (Set<StatConfigType>) ((Map) workers).keySet()) {
                            StatConfig statConfig = manager.getStatConfig(type);
                            StatCollector collector = (StatCollector) ((Map) workers).get(type);
                            if (collector != null) {
                                manager.sendStatsIfPossible(statConfig, collector, true, null);
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
