/*
 * Holds one ImageBoxItemView call, with its click callback and thumbnailUrl, so the call can be
 * made again later with only a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

private class ImageBoxItemViewContent(
    private val changed: Int,
    private val default: Int,
    private val onClickItem: () -> Unit,
    private val thumbnailUrl: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The arguments go in the order bitmask, default, callback, Composer, URL.
        ImageBoxItemView(
            m_2.d0(changed or 1),
            default,
            onClickItem,
            p1,
            thumbnailUrl
        )
    }
}
