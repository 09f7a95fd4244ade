/*
 * Repeats one MediaPagerItemCaptionView call in the captured ColumnScope, with the same nick and
 * creation date, whenever it is invoked with a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date

/**
 * Class which recomposes [MediaPagerItemCaptionView] from the [MediaPagerItemCaptionView.kt][com.mimeza.fromm.feature.mediabox.view]
 * with its original arguments.
 * @see [MediaPagerItemCaptionView]
 * */
internal class MediaPagerItemCaptionContent(
    private val columnScope: ColumnScope,
    private val nick: String,
    private val createdAt: Date,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags are the stored changed value with bit 0x01 set, so 8 becomes 9, and are passed
     * through updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int) =
        MediaPagerItemCaptionView(columnScope, nick, createdAt, p1, updateChangedFlags(changed or 0x01))
}
