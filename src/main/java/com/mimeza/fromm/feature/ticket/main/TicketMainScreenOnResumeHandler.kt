/*
 * Sends OnResume to the view model each time it runs; the scope it receives is never used.
 */
package com.mimeza.fromm.feature.ticket.main

import kotlinx.coroutines.CoroutineScope

internal class TicketMainScreenOnResumeHandler(
    private val viewModel: TicketMainViewModel
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        viewModel.handleAction(TicketMainAction.OnResume)
    }
}
