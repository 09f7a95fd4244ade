/*
 * Captures the arguments of a SearchArtiRoute call so that it can be repeated with the same
 * viewModel, effect observer and default mask. The lowest bit of the stored changed flags is set
 * before they pass through updateChangedFlags.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.flow.Flow

internal class SearchArtiRouteWithArgs(
    private val viewModel: SearchArtiViewModel,
    private val observeEffect: (Flow<*>) -> Unit,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        SearchArtiRoute(
            viewModel = viewModel,
            observeEffect = observeEffect,
            composer = composer,
            `$changed` = updateChangedFlags(changed or 1),
            `$default` = default,
        )
    }
}
