/*
 * Holds the arguments of one ImageSlider call so that a Composer can replay it on the
 * MediaBoxFeatureImpl receiver.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs ImageSlider when its recompose scope restarts.
internal class ImageSliderComposable(
    private val mediaBoxFeatureImpl: MediaBoxFeatureImpl,
    private val baseTime: Long,
    private val chatRoomId: String,
    private val onClickClose: () -> Unit,
    private val onClickVideo: (videoUrl: String) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = with(mediaBoxFeatureImpl) {
        // The flags come from the stored changed field, and the invoke parameter is not read.
        // OR-ing 1 sets the lowest changed bit, so 6 becomes 7 before updateChangedFlags adjusts
        // the rest.
        ImageSlider(
            baseTime,
            chatRoomId,
            onClickClose,
            onClickVideo,
            composer,
            updateChangedFlags(this@ImageSliderComposable.changed.or(1)),
        )
    }
}
