/*
 * Mutable holder for collected, sent and failed counts, a last-collected timestamp, and a
 * concurrent map of stats by key.
 */
package com.sendbird.android.auth.user;

import java.util.concurrent.ConcurrentHashMap;

public final class UserStatsCounters {
    public int collectedCount;
    public long lastCollectedAt;
    public int sentCount;
    public final ConcurrentHashMap statsByKey = new ConcurrentHashMap<>();

    public int failedCount;
}
