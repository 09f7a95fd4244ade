/*
 * Stores the arguments of one SearchArtiItem call so it can be invoked again with the same item
 * and handler. The lowest bit of the stored changed flags is set before they pass through
 * updateChangedFlags.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiItemContent(
    private val item: SearchArti,
    private val onClickItem: (SearchArti) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        SearchArtiItem(
            item = item,
            onClickItem = onClickItem,
            composer = composer,
            `$changed` = updateChangedFlags(changed or 1),
        )
    }
}
