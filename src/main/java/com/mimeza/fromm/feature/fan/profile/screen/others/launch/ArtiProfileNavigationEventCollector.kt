/*
 * Suspends collecting the view model's effects through a navigation filter collector into block
 * until completion or cancellation.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

suspend fun BaseViewModel<*, LaunchEvent, *>.collectNavigationEvents(
    block: suspend (LaunchEvent) -> Unit,
) {
    effects.collect(NavigationEffectFilterCollector(EffectBlockCollector(0, block)))
}
