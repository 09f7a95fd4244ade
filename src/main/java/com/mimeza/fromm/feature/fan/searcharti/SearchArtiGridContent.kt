/*
 * Fills a lazy grid from the list held in filteredArtis, with one cell per element.
 * SearchArtiItemKeyLookup supplies each cell's content type and SearchArtiGridItemContent supplies
 * its body. The list is read once per invocation, so both helpers index into that same list.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiGridContent(
    private val filteredArtis: State<*>,
    private val onClickItem: (SearchArti) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The cast assumes that the state holds a List of SearchArti. count is taken from this
        // list's size, so every index the grid passes on is in range.
        val value = filteredArtis.value as List<SearchArti>
        grid.items(
            count = value.size,
            contentType = SearchArtiItemKeyLookup(
                items = value,
                contentType = SearchArtiContentTypeKey,
            ),
            itemContent = composableLambdaInstance(
                key = 699646206,
                tracked = true,
                block = SearchArtiGridItemContent(
                    items = value,
                    onClickItem = onClickItem,
                ),
            ),
        )
    }
}
