/*
 * Click handler object that passes its stored video URL to a callback.
 */
package com.mimeza.fromm.feature.mediabox.view

internal class VideoSliderItemClick(
    private val videoUrl: String,
    private val onClickItem: (String) -> Unit
) : () -> Unit {
    override fun invoke() { onClickItem(videoUrl) }
}
