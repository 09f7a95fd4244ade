/*
 * Fills the body of the scaffold by padding the content by the given insets and showing
 * SearchContent over the state's a list. The click handler is created once and remembered until
 * onAction is a different instance, so SearchContent keeps getting the same handler between
 * recompositions. The padding values are compared only when the caller has not already said
 * whether they changed.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.microsoft.clarity.fn.d as SearchArtiAction
import com.microsoft.clarity.fn.o as SearchArtiState
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiScreenContent(
    private val state: SearchArtiState,
    private val onAction: (SearchArtiAction) -> Unit
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // ORs in 4 when the padding values changed and 2 when they did not.
            dirty = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val artis = state.a
            val modifier = Modifier.padding(paddingValues)
            // Remembers the item click handler for as long as onAction stays the same.
            composer.startReplaceableGroup(1877456550)
            val invalid = composer.changedInstance(onAction)
            var onClickItem = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition, so a
            // handler is created and stored.
            if (invalid || onClickItem == Composer.Empty) {
                onClickItem = SearchArtiScreenItemClick(onAction)
                composer.updateRememberedValue(onClickItem)
            }
            // The group is closed before SearchContent, so the remembered slot lines up at the
            // same place on the next pass.
            composer.endReplaceableGroup()
            SearchContent(
                modifier = modifier,
                allArtis = artis,
                onClickItem = onClickItem as (SearchArti) -> Unit,
                composer = composer,
                `$changed` = 8,
                `$default` = 0,
            )
        }
    }
}
