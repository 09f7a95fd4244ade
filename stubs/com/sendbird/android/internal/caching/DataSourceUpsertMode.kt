// Stand-in: the chat SDK's choice of where an upsert goes (not in the tree, not served).
package com.sendbird.android.internal.caching

enum class DataSourceUpsertMode { MEMORY, DB, MEMORY_AND_DB }
