/*
 * Turns Coil image painter state changes into one loading flag for onItemLoading.
 */
package com.mimeza.fromm.feature.mediabox.view

import coil.compose.AsyncImagePainter

internal class ImageSliderLoadingListener(
    private val onItemLoading: (Boolean) -> Unit
) : Function1<AsyncImagePainter.State, Unit> {
    override fun invoke(p1: AsyncImagePainter.State) {
        // Loading reports true, and Success and Error both report false. Any other state, such as
        // Empty, reports nothing, so the flag keeps its last value.
        when (p1) {
            is AsyncImagePainter.State.Success -> {
                onItemLoading(false)
            }
            is AsyncImagePainter.State.Loading -> {
                onItemLoading(true)
            }
            is AsyncImagePainter.State.Error -> {
                onItemLoading(false)
            }
            else -> { /* NO-OP */ }
        }
    }
}
