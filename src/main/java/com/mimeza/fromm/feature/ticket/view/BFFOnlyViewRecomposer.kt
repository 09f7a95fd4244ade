/*
 * Re-invokes BFFOnlyView with the captured Arti list and the confirm and close callbacks,
 * forwarding the composer it receives.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import model.Arti

private class BFFOnlyViewRecomposer(
    private val artis: List<Arti>,
    private val onClickConfirm: () -> Unit,
    private val onClickClose: () -> Unit,
    private val changed: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is unused; changed gets its lowest bit set before d0.
        BFFOnlyView(artis, onClickConfirm, onClickClose, composer, m_2.d0(changed or 1))
    }
}
