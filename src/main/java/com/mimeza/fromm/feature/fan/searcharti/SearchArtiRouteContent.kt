/*
 * Builds the route's root: a full-size Surface whose content is SearchArtiRouteScreen, tied to the
 * same viewModel and state. When the flags and the composer allow skipping, nothing is redrawn.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

internal class SearchArtiRouteContent(
    private val viewModel: SearchArtiViewModel,
    private val stateDelegate: State<*>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the arguments are unchanged and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = composableLambda(composer, 50679464, true, SearchArtiRouteScreen(viewModel, stateDelegate)),
                composer = composer,
                `$changed` = 1572870,
                `$default` = 62,
            )
        }
    }
}
