/*
 * Re-invokes BFFOnlyFooter with the captured modifier, confirm-button callback and defaults,
 * forwarding the composer it receives.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class BFFOnlyFooterRecomposer(
    private val modifier: o_2,
    private val onClickConfirmButton: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is unused; only changed, with its lowest bit set, reaches d0.
        BFFOnlyFooter(modifier, onClickConfirmButton, composer, m_2.d0(changed or 1), defaults)
    }
}
