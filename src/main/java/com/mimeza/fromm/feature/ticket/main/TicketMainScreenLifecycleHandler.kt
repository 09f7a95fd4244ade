package com.mimeza.fromm.feature.ticket.main

import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog2
import com.mimeza.fromm.common.compose.components.dialog.DialogAction
import com.mimeza.fromm.feature.mediabox.screen.imageslider.EffectCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TicketMainScreenLifecycleHandler(
    private val viewModel: TicketMainViewModel,
    private val navigation: (TicketMainEffect.Navigation) -> Unit,
    private val showDialog: (DialogAction) -> Unit
) : (CoroutineScope) -> Unit {

    /**
     * Starts three coroutines in scope, and all of them end when scope is cancelled.
     */
    override fun invoke(scope: CoroutineScope) {
        // Each collector only forwards the effects of its own kind to the block
        scope.launch(Dispatchers.Main.immediate) {
            // Navigation effects are passed straight to the navigation callback.
            viewModel.effect.collect(
                BlockEffectCollector(EffectCollector(navigation, 3))
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(
                DialogEffectCollector(
                    EffectCollector({ effect ->
                        when (effect) {
                            // Only ShowLoadingEffect opens a dialog, and other effects are ignored
                            // here.
                            ShowLoadingEffect -> {
                                showDialog(
                                    DefaultDialog2()
                                )
                            }

                            else -> Unit
                        }
                    }, 3)
                )
            )
        }
        // If the caller is already on the main thread, Main.immediate starts each launch at once,
        // so both collectors subscribe before LoadTickets is sent.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.onAction(LoadTickets)
        }
    }
}
