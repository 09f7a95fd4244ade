/*
 * Draws the route's screen. It reads the current state from stateDelegate, renders
 * SearchArtiScreen with its actions sent to the viewModel, and adds Progress when the state's b is
 * true.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.mimeza.fromm.common.compose.components.progress.Progress
import com.microsoft.clarity.fn.o as SearchArtiState

internal class SearchArtiRouteScreen(
    private val viewModel: SearchArtiViewModel,
    private val stateDelegate: State<*>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value is read inside this block, so a change in stateDelegate recomposes it.
            val state = stateDelegate.value as SearchArtiState
            SearchArtiScreen(
                state = state,
                onAction = SearchArtiRouteActionRef(viewModel),
                composer = composer,
                `$changed` = 8,
                `$default` = 0,
            )
            // Shows the progress overlay while loading.
            if ((stateDelegate.value as SearchArtiState).b) {
                // Emitted after SearchArtiScreen, so it is drawn over it.
                Progress(modifier = null, composer = composer, `$changed` = 0, `$default` = 1)
            }
        }
    }
}
