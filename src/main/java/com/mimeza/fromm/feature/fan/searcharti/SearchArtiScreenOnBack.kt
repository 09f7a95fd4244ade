/*
 * Sends BackClicked to onAction. It serves as the top bar's onBackClick callback.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.d as SearchArtiAction
import com.microsoft.clarity.fn.b as BackClicked

internal class SearchArtiScreenOnBack(
    private val onAction: (SearchArtiAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(BackClicked)
    }
}
