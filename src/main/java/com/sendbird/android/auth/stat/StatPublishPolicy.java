/*
 * Links each log-publish permission key to the stat types it covers: the request-log key to
 * API_RESULT, WS_CONNECT and WS_DISCONNECT; the local-cache key to the two local-cache types; and
 * the notification key to NOTIFICATION_STATS.
 */
package com.sendbird.android.auth.stat;

import java.util.List;

import kotlin.Pair;
import util.ListUtils;

public abstract class StatPublishPolicy {
    public static final Object allowedLogPolicies;

    static {
        Pair[] pairs = new Pair[3];
        List requestLogTypes = ListUtils.arrayToList(new StatType[]{StatType.API_RESULT, StatType.WS_CONNECT, StatType.WS_DISCONNECT});
        pairs[0] = new Pair<>("allow_sdk_request_log_publish", requestLogTypes);
        List localCacheTypes = ListUtils.arrayToList(new StatType[]{StatType.FEATURE_LOCAL_CACHE, StatType.FEATURE_LOCAL_CACHE_EVENT});
        pairs[1] = new Pair<>("allow_sdk_feature_local_cache_log_publish", localCacheTypes);
        List notificationTypes = ListUtils.singleItemList(StatType.NOTIFICATION_STATS);
        pairs[2] = new Pair<>("allow_sdk_noti_stats_log_publish", notificationTypes);
        // The three pairs go to x_2.H once, at class load, and its result is kept as
        // allowedLogPolicies.
        allowedLogPolicies = kotlin.collections.x_2.H(pairs);
    }
}
