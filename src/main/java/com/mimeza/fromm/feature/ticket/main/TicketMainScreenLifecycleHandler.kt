/*
 * Connects the screen to its view model when run in a coroutine scope. Two collectors read the
 * same effects flow: one passes navigation effects to the navigation callback, and the other turns
 * ShowLoadingEffect into an UnknownError dialog. A third coroutine then sends LoadTickets.
 */
package com.mimeza.fromm.feature.ticket.main

import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TicketMainScreenLifecycleHandler(
    private val viewModel: TicketMainViewModel,
    private val navigation: (TicketMainEffect.Navigation) -> Unit,
    private val showDialog: (DialogState) -> Unit
) : (CoroutineScope) -> Unit {

    /**
     * All three coroutines use Dispatchers.Main.immediate, so when this runs on the main thread
     * each one starts at once instead of being posted for later.
     */
    override fun invoke(scope: CoroutineScope) {
        // Each collector only forwards the effects of its own kind to the block
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { if (it is TicketMainEffect.Navigation) navigation(it) }
        }
        // Any effect other than ShowLoadingEffect is dropped by this collector.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { effect ->
                        when (effect) {
                            ShowLoadingEffect -> {
                                showDialog(
                                    UnknownError()
                                )
                            }

                            else -> Unit
                        }
            }
        }
        // Launched last, after both collectors have been started in the same scope.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(TicketMainAction.LoadTickets)
        }
    }
}
