/*
 * Captures the arguments of one MediaBoxContentView call (empty-screen content, grid state, paged
 * items and click callback) and repeats that call when invoked with a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import model.MediaBoxItem

/**
 * Class which recomposes [MediaBoxContentView] from the [MediaBoxContentView.kt][com.mimeza.fromm.feature.mediabox.view]
 * with its original arguments.
 * @see [MediaBoxContentWrapper.invoke]
 * */
internal class MediaBoxContentWrapper(
    private val emptyScreen: @Composable () -> Unit,
    private val lazyGridState: LazyGridState,
    private val items: LazyPagingItems<MediaBoxItem>,
    private val onClickItem: (Long) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored objects are passed again as they are. The flags are the stored changed value
        // with bit 0x01 set, so 0 becomes 1 and 6 becomes 7, and then go through
        // updateChangedFlags.
        MediaBoxContentView(emptyScreen, lazyGridState, items, onClickItem, p1, updateChangedFlags(changed or 0x01))
    }
}
