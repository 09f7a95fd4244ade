/*
 * Maps image slider events onto two callbacks supplied by the caller, so the screen does not need
 * a NavController.
 */
package com.mimeza.fromm.feature.mediabox

import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderCloseNav
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderNav
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderVideoNav

class ImageSliderNavHandler(
    private val onClickClose: () -> Unit,
    private val onClickVideo: (videoUrl: String) -> Unit,
) : (ImageSliderNav) -> Unit {
    /**
     * Close calls onClickClose, and a video event passes its url to onClickVideo. Any other
     * ImageSliderNav subtype falls to else and does nothing.
     */
    override fun invoke(nav: ImageSliderNav): Unit = when (nav) {
        ImageSliderCloseNav -> onClickClose()
        is ImageSliderVideoNav -> onClickVideo(nav.url)
        else -> Unit
    }
}
