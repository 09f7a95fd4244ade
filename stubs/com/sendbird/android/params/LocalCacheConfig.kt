// Stand-in: the chat SDK's local cache settings (not in the tree, not served): the most the cache
// may hold in MB, the order it is cleared in, and the comparator a CUSTOM order needs.
package com.sendbird.android.params

import com.sendbird.android.caching.CachedDataClearOrder

data class LocalCacheConfig(
    val maxSize: Long = 256L,
    val clearOrder: CachedDataClearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
    val customClearOrderComparator: Comparator<Any>? = null,
)
