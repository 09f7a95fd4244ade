/*
 * Holds the author, modifier, click handler and both flag values for PostEmptyImageHolder, and
 * repeats that call with the composer it is given.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import com.mimeza.fromm.feature.inappweb.browser.PostAuthor
import kotlin.jvm.internal.Lambda

// Calls PostEmptyImageHolder again with the captured arguments and the given composer.
internal class PostEmptyImageHolderContent(
    private val author: PostAuthor,
    private val modifier: o_2,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changedFlags: Int) {
        // changed is ORed with 1 and passed through m_2.d0, while defaults is passed on unchanged.
        // The invoke's own changedFlags is not used.
        PostEmptyImageHolder(author, modifier, onClick, composer, m_2.d0(changed or 1), defaults)
    }
}
