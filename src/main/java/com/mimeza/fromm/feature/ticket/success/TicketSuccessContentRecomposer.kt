/*
 * Re-invokes TicketSuccessContent with the captured name, price and timeout callback and the
 * composer it receives.
 */
package com.mimeza.fromm.feature.ticket.success

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

private class TicketSuccessContentRecomposer(
    private val name: String,
    private val price: String,
    private val onTimeout: () -> Unit,
    private val changed: Int,
) : (h_2?, Int) -> Unit {
    override operator fun invoke(composer: h_2?, force: Int) {
        // force is unused; changed = 4 reaches d0 as 5.
        TicketSuccessContent(name, price, onTimeout, composer, m_2.d0(changed or 1))
    }
}
