/*
 * Publishes the stream for args.ids through the data source, which is first cast to
 * LiveRepository.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveDataSource
import com.mimeza.fromm.data.repositories.live.LiveRepository

@Suppress("ClassName", "EnumEntryName")
internal suspend fun publishStream(liveDataSource: LiveDataSource, args: LiveManageStreamMapCollector1) {
    (liveDataSource as LiveRepository).publishStream(args.ids)
}
