/*
 * Binds one item to a click handler, so a no-argument callback reports that item.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiItemClick(
    private val onClickItem: (SearchArti) -> Unit,
    private val item: SearchArti
) : () -> Unit {
    override fun invoke() {
        onClickItem(item)
    }
}
