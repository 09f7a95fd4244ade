/*
 * Suspends collecting the view model's effects through a snackbar filter collector into block
 * until completion or cancellation.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

suspend fun BaseViewModel<*, MessageCopiedEvent, *>.collectSnackbarEvents(
    block: suspend (MessageCopiedEvent) -> Unit,
) {
    effects.collect(SnackbarEffectFilterCollector(EffectBlockCollector(0, block)))
}
