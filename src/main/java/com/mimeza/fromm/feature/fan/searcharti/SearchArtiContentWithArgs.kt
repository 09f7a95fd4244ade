/*
 * Holds the arguments of one SearchContent call so that the composable can be invoked again with
 * the same modifier, list and click handler.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.microsoft.clarity.uh.a as SearchArti

internal class SearchArtiContentWithArgs(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val allArtis: List<SearchArti>,
    private val onClickItem: (SearchArti) -> Unit
) : (Composer, Int) -> Unit {
    /**
     * Sets the lowest bit of the stored changed flags and passes them through updateChangedFlags.
     * The Int given to invoke is ignored.
     */
    override fun invoke(composer: Composer, unused: Int) {
        SearchContent(
            `$changed` = updateChangedFlags(changed or 1),
            `$default` = default,
            composer = composer,
            modifier = modifier,
            allArtis = allArtis,
            onClickItem = onClickItem,
        )
    }
}
