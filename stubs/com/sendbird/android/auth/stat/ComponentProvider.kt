// Stand-in: the chat SDK's table of which stats each app attribute turns on (not in the tree): the
// server lists the app's attributes in use in the LOGI reply; stats upload only for those listed here.
package com.sendbird.android.auth.stat

internal object ComponentProvider {
    val statTypes: Map<String, Set<StatType>> = mapOf(
        "sdk_stats" to setOf(StatType.API_RESULT, StatType.WS_CONNECT, StatType.WS_DISCONNECT),
        "sdk_local_cache_stats" to setOf(StatType.FEATURE_LOCAL_CACHE, StatType.FEATURE_LOCAL_CACHE_EVENT),
        "notification_stats" to setOf(StatType.NOTIFICATION_STATS),
    )
}
