/*
 * Suspends collecting the view model's effects through a sheet filter collector into block until
 * the flow completes or is cancelled.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

suspend fun BaseViewModel<*, ArtistProfileSheetIntent, *>.collectSheetEvents(
    block: suspend (ArtistProfileSheetIntent) -> Unit,
) {
    effects.collect(SheetEffectFilterCollector(EffectBlockCollector(0, block)))
}
