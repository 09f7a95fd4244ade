/*
 * Draws one grid cell. It reads the paged item at the given position and picks a date, album or
 * photo view by the item's type. Each view's click is wired to onClickItem through a handler that
 * passes the item's creation time in milliseconds. Change flags are checked first so an unchanged
 * cell can be skipped. Each branch has its own keyed replaceable group, so a cell whose item
 * changes type swaps groups.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.paging.compose.LazyPagingItems
import model.MediaBoxAlbumItem
import model.MediaBoxDateItem
import model.MediaBoxItem
import model.MediaBoxPhotoItem

/**
 * Class which contains component logic form the [MediaBoxContentView.kt][com.mimeza.fromm.feature.mediabox.view]
 * grid items
 * @see [MediaBoxGridItemContent.invoke]
 * */
internal class MediaBoxGridItemContent(
    private val items: LazyPagingItems<MediaBoxItem>,
    private val onClickItem: (Long) -> Unit
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int) {
        var p4 = p4
        // When the bits under 0x70 are zero, they are filled from p3.changed(p2): 32 if the index
        // changed, 16 if not.
        if (p4 and 0x70 == 0) {
            p4 = p4 or when (p3.changed(p2)) {
                true -> 32
                else -> 16
            }
        }
        // The cell is skipped only when the masked flags equal 144 and the composer is skipping.
        // Incoming 128 with an unchanged index gives 144 and may skip. A changed index gives 160,
        // which masks to 128, so the cell is drawn again.
        if (p4 and 0x2D1 != 144 || !p3.skipping) {
            if (isTraceInProgress()) {
                // starts the composition trace section
                m_2.c0("com.mimeza.fromm.feature.mediabox.view.MediaBoxContentView.<anonymous>.<anonymous> (MediaBoxContentView.kt:34)")
            }
            /*
            * Picks the item view by the type of the paged item at this position.
            */
            when (val item = items[p2]) {
                is MediaBoxDateItem -> {
                    p3.startReplaceableGroup(1469005131)
                    DateItemView(item.title, MediaBoxDateItemClick(onClickItem, item), p3, 0, 0)
                    p3.endReplaceableGroup()
                }
                is MediaBoxAlbumItem -> {
                    p3.startReplaceableGroup(1469005336)
                    AlbumItemView(item.title, item.cover, MediaBoxAlbumItemClick(onClickItem, item), p3, 0, 0)
                    p3.endReplaceableGroup()
                }
                is MediaBoxPhotoItem -> {
                    p3.startReplaceableGroup(1469005593)
                    PhotoItemView(
                        item.thumbnail, item.nick, item.createdAt, MediaBoxPhotoItemClick(onClickItem, item), p3, 0x200, 0
                    )
                    p3.endReplaceableGroup()
                }
                // items[p2] yields null for a position whose page is not loaded yet, so the empty
                // group leaves the cell blank until the item arrives.
                null -> {
                    p3.startReplaceableGroup(1469005871)
                    p3.endReplaceableGroup()
                }
                else -> {
                    p3.startReplaceableGroup(1469005905)
                    p3.endReplaceableGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the cell's previously composed content as it was.
            p3.skipToGroupEnd()
        }
    }
}
