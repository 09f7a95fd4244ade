/*
 * Runs the home screen's effect handling when invoked with a coroutine scope: it first dispatches
 * the token registration action, then launches four coroutines that each collect the view model's
 * effect stream through a filter passing one effect kind. Voice and video call effects go back to
 * the view model, the latter with the ticket handler and dialog; navigation and snack bar effects
 * go to the given callbacks. Each collector is a child of the scope and ends when the scope is
 * cancelled.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ComposableLifecycleEffects(
    private val viewModel: HomeViewModel,
    private val navigationHandler: (HomeEffect.Navigation) -> Unit,
    private val snackBarHandler: (HomeEffect.SnackBar) -> Unit,
    private val ticketHandler: (HomeEffect.TicketPurchase) -> Unit,
    private val dialogController: CustomDialogContent,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        viewModel.dispatchAction(HomeAction.RegisterToken)

        // Each effect type is collected on the main thread without re-dispatching.
        val onVoice: suspend (HomeEffect.Voice) -> Unit = { effect -> viewModel.handleVoice(effect) }
        val dispatcher = Dispatchers.Main.immediate
        scope.launch(dispatcher) {
            // The cast cannot fail, because this filter forwards only Voice effects.
            viewModel.effect.collect(FilterVoiceEffectFlow { onVoice(it as HomeEffect.Voice) })
        }

        val onNavigation: suspend (HomeEffect.Navigation) -> Unit = { effect -> navigationHandler(effect) }
        scope.launch(dispatcher) {
            viewModel.effect.collect(FilterBaseEventFlow { onNavigation(it as HomeEffect.Navigation) })
        }

        val onSnackBar: suspend (HomeEffect.SnackBar) -> Unit = { effect -> snackBarHandler(effect) }
        scope.launch(dispatcher) {
            viewModel.effect.collect(FilterSnackBarEffectFlow { onSnackBar(it as HomeEffect.SnackBar) })
        }

        val onVideoCall: suspend (HomeEffect.VideoCall) -> Unit = { effect ->
            viewModel.handleVideoCall(effect, ticketHandler, dialogController)
        }
        scope.launch(dispatcher) {
            viewModel.effect.collect(FilterVideoCallEffectFlow { onVideoCall(it as HomeEffect.VideoCall) })
        }
    }
}
