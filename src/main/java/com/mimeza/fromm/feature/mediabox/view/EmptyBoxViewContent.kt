/*
 * Holds the title, description and iconResource of one EmptyBoxView call, so the call can be made
 * again later with only a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

private class EmptyBoxViewContent(
    private val title: String,
    private val description: String,
    private val iconResource: Int,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is unused, and changed has its lowest bit set before m_2.d0.
     */
    override fun invoke(p1: Composer, p2: Int) {
        EmptyBoxView(
            title,
            description,
            iconResource,
            p1,
            m_2.d0(changed or 1),
            default
        )
    }
}
