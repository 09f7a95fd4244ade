/*
 * Turns an item click into an ItemClicked action that carries that item, and sends the action to
 * onAction.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.a as ItemClicked
import com.microsoft.clarity.fn.d as SearchArtiAction
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiScreenItemClick(
    private val onAction: (SearchArtiAction) -> Unit
) : (SearchArti) -> Unit {
    override fun invoke(artis: SearchArti) {
        onAction(ItemClicked(artis))
    }
}
