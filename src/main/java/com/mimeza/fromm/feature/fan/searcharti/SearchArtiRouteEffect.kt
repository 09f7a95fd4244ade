/*
 * Hands the effects flow to observeEffect and then dispatches LoadArtis, so the observer is given
 * the flow before loading is requested.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.c as LoadArtis
import kotlinx.coroutines.flow.Flow

internal suspend fun searchArtiRouteEffect(
    observeEffect: (Flow<*>) -> Unit,
    viewModel: SearchArtiViewModel
) {
    observeEffect(viewModel.effects)
    val loadArtis = LoadArtis
    viewModel.action(loadArtis)
}
