/*
 * Turns Coil image painter states into a loading flag for a callback.
 */
package com.mimeza.fromm.feature.mediabox.view

import coil.compose.AsyncImagePainter

internal class VideoSliderItemViewLoadingListener(private val onItemLoading: (Boolean) -> Unit) :
    (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        when (state) {
            // Empty sends nothing, and Error and Success both send false, so the flag shows only
            // whether loading is in progress.
            AsyncImagePainter.State.Empty -> {}
            is AsyncImagePainter.State.Error -> onItemLoading(false)
            is AsyncImagePainter.State.Loading -> onItemLoading(true)
            is AsyncImagePainter.State.Success -> onItemLoading(false)
        }
    }
}
