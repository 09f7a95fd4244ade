/*
 * Suspends collecting the view model's effects through a dialog filter collector into block until
 * completion or cancellation.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

suspend fun BaseViewModel<*, LaunchSignal, *>.collectDialogEvents(
    block: suspend (LaunchSignal) -> Unit,
) {
    effects.collect(DialogEffectFilterCollector(EffectBlockCollector(0, block)))
}
