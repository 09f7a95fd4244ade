/*
 * Reports the pager's current page to onPageChanged, first the page current when collection
 * starts, then each change.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems

private suspend fun CollectPageChanges(pagerState: PagerState, onPageChanged: (Int) -> Unit, items: LazyPagingItems<MediaBox>) {
    // snapshotFlow emits only when the page differs from the last emitted value.
    snapshotFlow { pagerState.currentPage }.collect { page ->

        onPageChanged(page)

    }
}
