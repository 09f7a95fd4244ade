package com.mimeza.fromm.feature.mediabox.view

import model.MediaBoxAlbumItem
import model.MediaBoxItem

/**
 * Click handler for an album item of
 * [MediaBoxContentView][com.mimeza.fromm.feature.mediabox.view.MediaBoxContentView].
 *
 * Passes the creation time of [item] to [onClickItem].
 **/
internal class MediaBoxAlbumItemClick(
    private val onClickItem: (Long) -> Unit,
    private val item: MediaBoxItem
) : Function0<Unit> {
    /**
     * Throws ClassCastException unless item is a MediaBoxAlbumItem; passes creation time as epoch
     * milliseconds.
     */
    override fun invoke() = onClickItem(
        (item as MediaBoxAlbumItem).createdAt.time
    )
}
