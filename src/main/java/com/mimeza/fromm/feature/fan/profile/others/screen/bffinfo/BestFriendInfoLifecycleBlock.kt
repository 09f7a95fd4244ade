/*
 * On each run, sends CancelLoading for this id and then starts collecting viewModel.effects in the
 * given scope on Dispatchers.Main.immediate. Each navigation effect is handed to the navigation
 * callback, and collection runs until the scope is cancelled or the flow ends.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import com.mimeza.fromm.fan.ui.splash.EffectBlockAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BestFriendInfoLifecycleBlock(
    private val viewModel: BestFriendInfoViewModel,
    private val id: String,
    private val navigation: (BestFriendInfoEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.launchAction(CancelLoading(id))
        val block: suspend (BestFriendInfoEffect.Navigation) -> Unit = { effect -> navigation(effect) }
        // Effects are delivered on the main thread without re-dispatching.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect(ProfileEffectCollector(EffectBlockAdapter(block, 9)))
        }
    }
}
