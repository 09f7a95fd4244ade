/*
 * Suspend block that, when run, collects the view model's effects flow into an EffectCollector2
 * wrapping block in a SuspendBlockAdapter, and suspends while collection lasts.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.fan.ui.splash.SuspendBlockAdapter
import kotlinx.coroutines.CoroutineScope

class ReplyScreenEffectLambda2(
    private val viewModel: BaseViewModel<*, *, *>,
    private val block: suspend (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.effects.collect(EffectCollector2(SuspendBlockAdapter(2, block)))
    }
}
