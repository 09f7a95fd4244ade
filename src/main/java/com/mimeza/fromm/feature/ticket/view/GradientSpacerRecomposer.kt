/*
 * Re-invokes GradientSpacer with the captured color, modifier, reverse flag and defaults,
 * forwarding the composer it receives.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class GradientSpacerRecomposer(
    private val color: Long,
    private val modifier: o_2,
    private val reverse: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is unused; changed = 6 reaches d0 as 7.
        GradientSpacer(color, modifier, reverse, composer, m_2.d0(changed or 1), defaults)
    }
}
