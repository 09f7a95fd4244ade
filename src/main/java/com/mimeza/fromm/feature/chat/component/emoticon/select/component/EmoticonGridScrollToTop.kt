/*
 * Suspends while calling the grid state's i with index 0.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.lazy.grid.x_2

internal suspend fun scrollToTop(lazyGridState: x_2) {
    lazyGridState.i(0)
}
