/*
 * Starts two main-thread jobs in the given scope: one passes the view model's navigation effects
 * to onEffect and ignores other kinds, and one sends OnLaunch with enabled.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class AlarmLifecycleHandler(
    val viewModel: AlarmViewModel,
    val onEffect: (AlarmEffect.Navigation) -> Unit,
    val enabled: Boolean
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.filterIsInstance<AlarmEffect.Navigation>().collect { effect -> onEffect(effect) }
        }
        // Launched after the collector, so on the same main dispatcher the collector starts before
        // OnLaunch is handled.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(OnLaunch(enabled))
        }
    }
}
