/*
 * Watches the pager state as a flow and passes each page change, together with the paging items,
 * to onPageChanged.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.PagerPageFlow
import com.mimeza.fromm.feature.mediabox.screen.audioslider.ItemCollector

suspend fun syncPageChanges(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit,
    items: LazyPagingItems<*>
) {
    // snapshotFlow never completes by itself, so this call suspends until its coroutine is
    // cancelled.
    snapshotFlow(PagerPageFlow(pagerState, 2))
        .collect(ItemCollector(onPageChanged, items, 1))
}
