/*
 * Calls MainContent again with the modifier, tickets, current ticket and action sink stored at
 * construction. Its (Composer, Int) shape lets the same content be composed later without
 * rebuilding these arguments.
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MainContentComposable(
    private val modifier: Modifier,
    private val tickets: List<TicketModels.Ticket>,
    private val usingTicket: TicketModels.TicketInfo,
    private val onAction: (TicketMainAction) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The Int argument is ignored. The stored changedFlags get their lowest bit set by "or 1" (for
     * example 4 becomes 5) before updateChangedFlags, and defaultFlags is passed through
     * unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        MainContent(
            modifier,
            tickets,
            usingTicket,
            onAction,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
