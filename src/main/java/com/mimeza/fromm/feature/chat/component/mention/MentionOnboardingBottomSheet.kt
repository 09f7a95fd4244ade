/*
 * Builds a suspend block that passes a pager's current page to a callback.
 */
package com.mimeza.fromm.feature.chat.component.mention

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * The page is read when the block runs, not when it is built.
 */
private fun onPageChangedEffect(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onPageChanged(pagerState.currentPage)
}
