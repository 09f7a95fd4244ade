/*
 * Re-invokes BFFOnlyHeader with the captured modifier and defaults, forwarding the composer it
 * receives.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class BFFOnlyHeaderRecomposer(
    private val modifier: o_2,
    private val changed: Int,
    private val defaults: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is unused; changed = 0 reaches d0 as 1.
        BFFOnlyHeader(modifier, composer, m_2.d0(changed or 1), defaults)
    }
}
