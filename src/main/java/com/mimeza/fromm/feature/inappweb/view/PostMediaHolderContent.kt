/*
 * Repeats the PostMediaHolder call with the stored media, trash callback and flags under a new
 * composer.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.inappweb.browser.PostMedia
import kotlin.jvm.internal.Lambda

// Calls PostMediaHolder again with the captured arguments and the given composer.
internal class PostMediaHolderContent(
    private val media: PostMedia,
    private val onClickTrash: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changedFlags: Int) {
        // Only the stored changed value is used, with its lowest bit set by or 1. changedFlags is
        // ignored, and defaults passes through as stored.
        PostMediaHolder(media, onClickTrash, composer, m_2.d0(changed or 1), defaults)
    }
}
