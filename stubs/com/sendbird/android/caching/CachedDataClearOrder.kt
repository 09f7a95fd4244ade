// Stand-in: the chat SDK's order for clearing its local cache (not in the tree, not served).
package com.sendbird.android.caching

enum class CachedDataClearOrder { MESSAGE_COLLECTION_ACCESSED_AT, CUSTOM }
