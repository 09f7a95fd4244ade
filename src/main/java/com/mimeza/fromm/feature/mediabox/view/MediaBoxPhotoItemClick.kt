package com.mimeza.fromm.feature.mediabox.view

import model.MediaBoxItem
import model.MediaBoxPhotoItem

/**
 * Click handler for a photo item of
 * [MediaBoxContentView][com.mimeza.fromm.feature.mediabox.view.MediaBoxContentView].
 *
 * Passes the creation time of [item] to [onClickItem].
 **/
internal class MediaBoxPhotoItemClick(
    private val onClickItem: (Long) -> Unit,
    private val item: MediaBoxItem
) : Function0<Unit> {
    /**
     * Throws ClassCastException unless item is a MediaBoxPhotoItem; passes creation time as epoch
     * milliseconds.
     */
    override fun invoke() = onClickItem(
        (item as MediaBoxPhotoItem).createdAt.time
    )
}
