/*
 * When run with a coroutine scope, it first asks the view model to load the given id. It then
 * collects effects in that scope and hands each navigation effect to the supplied callback.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ComposableLifecycleBlock(
    private val viewModel: BestFriendGoodbyeViewModel,
    private val id: String,
    private val navigation: (BestFriendGoodbyeEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        viewModel.send(BestFriendGoodbyeIntent.Load(id = id))
        // Only navigation effects are forwarded; they are handled on the main thread.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // collect suspends until the scope is cancelled, so forwarding lasts as long as the
            // caller's scope.
            viewModel.effects.collect {
                when (it) {
                    is BestFriendGoodbyeEffect.Navigation -> navigation(it)
                    else -> Unit
                }
            }
        }
    }
}
