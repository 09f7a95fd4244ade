/*
 * Draws one grid cell. It merges change flags for the scope and the index into a dirty mask, skips
 * when the mask and the composer allow it, and otherwise draws SearchArtiItem for items[index]
 * with the shared click handler.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiGridItemContent(
    private val items: List<SearchArti>,
    private val onClickItem: (SearchArti) -> Unit
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Asks the composer about scope only when the caller left these bits unset. It ORs in 4 if
        // scope changed and 2 if not.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The index is checked the same way, adding 32 if it changed and 16 if not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SearchArtiItem(
                item = items[index],
                onClickItem = onClickItem,
                composer = composer,
                `$changed` = 8,
            )
        }
    }
}
