/*
 * Built with the image, nick, creation date, loading callback and flag values of one
 * ImageSliderItemView call, and repeats that call with them each time it is invoked with a
 * Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date

/**
 * Class which recomposes [ImageSliderItemView] from the [ImagesliderItemView.kt][com.mimeza.fromm.feature.mediabox.view]
 * with its original arguments.
 * @see [ImageSliderItemContent.invoke]
 * */
internal class ImageSliderItemContent(
    private val originalImage: String,
    private val nick: String,
    private val createdAt: Date,
    private val onItemLoading: (Boolean) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The flags are the stored changed value with bit 0x01 set, passed through
        // updateChangedFlags: changed = 4 gives 5. defaults goes on as stored.
        ImageSliderItemView(
            originalImage, nick, createdAt, onItemLoading, p1, updateChangedFlags(changed or 0x01), defaults
        )
    }
}
