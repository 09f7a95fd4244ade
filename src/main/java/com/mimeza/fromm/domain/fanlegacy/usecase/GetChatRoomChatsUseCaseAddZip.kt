package com.mimeza.fromm.domain.fanlegacy.usecase

import java.util.LinkedHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Copies the incoming map and adds the latest value of [other] under [tag].
internal fun <T> Flow<Map<String, Any?>>.addZip(tag: String, other: Flow<T>): Flow<Map<String, Any?>> {
    // Emits only after both flows have emitted once.
    return this.combine(other) { t1: Map<String, Any?>, t2: T ->
        val result = LinkedHashMap<String, Any?>()
        result.putAll(t1)
        // Replaces an entry already under tag.
        result[tag] = t2
        result
    }
}
