/*
 * Re-invokes TicketSuccessScreen with its captured arguments and the composer it receives.
 */
package com.mimeza.fromm.feature.ticket.success

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

private class TicketSuccessScreenRecomposer(
    private val name: String,
    private val price: String,
    private val viewModel: TicketSuccessViewModel,
    private val onTimeout: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is ignored; changed gets its lowest bit set before d0, while defaults passes
        // unchanged.
        TicketSuccessScreen(name, price, viewModel, onTimeout, composer, m_2.d0(changed or 1), defaults)
    }
}
