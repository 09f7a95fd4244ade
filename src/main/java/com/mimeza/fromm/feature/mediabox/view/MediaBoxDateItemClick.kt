package com.mimeza.fromm.feature.mediabox.view

import model.MediaBoxDateItem
import model.MediaBoxItem

/**
 * Click handler for a date item of
 * [MediaBoxContentView][com.mimeza.fromm.feature.mediabox.view.MediaBoxContentView].
 *
 * Passes the creation time of [item] to [onClickItem].
 **/
internal class MediaBoxDateItemClick(
    private val onClickItem: (Long) -> Unit,
    private val item: MediaBoxItem
) : Function0<Unit> {
    /**
     * Throws ClassCastException unless item is a MediaBoxDateItem; passes creation time as epoch
     * milliseconds.
     */
    override fun invoke() = onClickItem(
        (item as MediaBoxDateItem).createdAt.time
    )
}
