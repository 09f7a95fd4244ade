/*
 * Forwards each screen action straight to viewModel.action, so the screen gets a plain function
 * value.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.d as SearchArtiAction

internal class SearchArtiRouteActionRef(
    private val viewModel: SearchArtiViewModel
) : (SearchArtiAction) -> Unit {
    override fun invoke(action: SearchArtiAction) {
        viewModel.action(action)
    }
}
