package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import model.MediaBoxItem

/**
 * Class which contains component logic form the [MediaBoxContentView.kt][com.mimeza.fromm.feature.mediabox.view]
 * grid content, one item per paged entry
 * @see [MediaBoxGridContent.invoke]
 * */
internal class MediaBoxGridContent(
    private val items: LazyPagingItems<MediaBoxItem>,
    private val onClickItem: (Long) -> Unit
) : Function1<LazyGridScope, Unit> {
    /**
     * Emits exactly itemCount cells, so the grid tracks the paged count including placeholders.
     */
    override fun invoke(p1: LazyGridScope) {
        // All cells share one composable lambda built over the same items and click handler.
        p1.items(
            count = items.itemCount, itemContent = composableLambdaInstance(
                key = -1676775548, tracked = true, block = MediaBoxGridItemContent(items, onClickItem)
            )
        )
    }
}
