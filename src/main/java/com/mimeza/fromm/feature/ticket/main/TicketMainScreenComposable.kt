/*
 * Calls TicketMainScreen again with the stored view model, navigation callback and dialog
 * callback. Its (Composer, Int) shape lets the screen be composed later from these saved
 * arguments.
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.compose.components.dialog.DialogAction

internal class TicketMainScreenComposable(
    private val viewModel: TicketMainViewModel,
    private val navigation: (TicketMainEffect.Navigation) -> Unit,
    private val showDialog: (DialogAction) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The Int argument is unused. changedFlags gets its lowest bit set before updateChangedFlags,
     * and defaultFlags is passed through as is.
     */
    override fun invoke(composer: Composer, unused: Int) {
        TicketMainScreen(
            viewModel,
            navigation,
            showDialog,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
