// Stand-in: the chat SDK's local cache event kinds for stats (not in the tree, not served).
package com.sendbird.android.auth.stat

enum class LocalCacheEvent(val value: String) { CACHE_HIT("cache_hit"), CACHE_MISS("cache_miss"), CACHE_FETCH("cache_fetch") }

/** Where a local cache event was measured. */
enum class LocalCacheEventMeasuredOn { CHANNEL_BACK_SYNC, CHANNEL_CHANGE_LOG_SYNC }
