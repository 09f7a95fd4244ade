/*
 * Builds a paging source for fan media and maps paged chat entities one by one through the mapper;
 * the two methods share no state.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import androidx.paging.PagingData
import androidx.paging.map
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import com.mimeza.fromm.data.fan.source.FanMediaDataSource
import com.microsoft.clarity.ii.d0
import com.microsoft.clarity.ji.k
import com.microsoft.clarity.lh.a
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAllMediaUseCase(
    private val mapper: a,
    private val dependencies: k,
) {
    fun createSource(args: d0): FanMediaDataSource {
        return FanMediaDataSource(
            dependencies.a.a_2.M.get(),
            args.a_2,
            args.b,
        )
    }

    /**
     * Runs on each PagingData as it is collected; only the items change, while page structure and
     * load states pass through.
     */
    fun mapMedia(pages: Flow<PagingData<ChatEntity>>) = pages.map { pagingData ->
        pagingData.map { entity: ChatEntity -> mapper.b(entity) }
    }
}
