/*
 * Suspends while the list jumps straight to its first item, with no scrolling animation.
 */
package com.mimeza.fromm.feature.fan.auth.phone

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToFirstItem(scrollState: LazyListState) =
    scrollState.scrollToItem(0)
