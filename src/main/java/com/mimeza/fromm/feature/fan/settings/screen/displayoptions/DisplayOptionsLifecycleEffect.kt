/*
 * Invoked with a CoroutineScope, it starts forwarding the view model's navigation effects to block
 * and then sends the LifeCycle action.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DisplayOptionsLifecycleEffect(
    val viewModel: DisplayOptionsViewModel,
    val block: (DisplayOptionsEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Forward navigation effects to the block, then notify the view model
        scope.launch(Dispatchers.Main.immediate) {
            // The collect call suspends until the effects flow completes, so this coroutine lasts
            // as long as the given scope keeps it.
            viewModel.effects.collect(ActionFilteringCollector(FlowCollector { block(it) }))
        }
        // The collector is launched first on Main.immediate, so when this is called on the main
        // thread it starts before LifeCycle is handled.
        viewModel.handleAction(DisplayOptionsAction.LifeCycle)
    }
}
