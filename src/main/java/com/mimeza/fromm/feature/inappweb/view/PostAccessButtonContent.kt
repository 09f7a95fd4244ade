/*
 * Keeps every argument of PostAccessButton so that the same call can be repeated later with
 * whatever composer is passed in.
 */
package com.mimeza.fromm.feature.inappweb.view

import I.b_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import kotlin.jvm.internal.Lambda

// Calls PostAccessButton again with the captured arguments and the given composer.
internal class PostAccessButtonContent(
    private val modifier: o_2,
    private val text: String,
    private val icon: b_2,
    private val isSelected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changedFlags: Int) {
        // The incoming changedFlags is ignored. The stored changed value gets its lowest bit set
        // before it goes through m_2.d0.
        PostAccessButton(modifier, text, icon, isSelected, enabled, onClick, composer, m_2.d0(changed or 1))
    }
}
