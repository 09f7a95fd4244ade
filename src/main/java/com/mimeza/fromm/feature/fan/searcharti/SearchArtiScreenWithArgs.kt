/*
 * Keeps the arguments of one SearchArtiScreen call so it can run again with the same state, action
 * handler and default mask. The stored changed flags get their lowest bit set and go through
 * updateChangedFlags.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.microsoft.clarity.fn.o as SearchArtiState
import com.microsoft.clarity.fn.d as SearchArtiAction

internal class SearchArtiScreenWithArgs(
    private val state: SearchArtiState,
    private val onAction: (SearchArtiAction) -> Unit,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        SearchArtiScreen(
            state = state,
            onAction = onAction,
            composer = composer,
            `$changed` = updateChangedFlags(changed or 1),
            `$default` = default,
        )
    }
}
