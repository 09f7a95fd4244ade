/*
 * Draws the screen's top bar with a back button and the SearchArtiScreenTopBarTitle title. The
 * back handler is remembered and rebuilt only when onAction is a different instance, so TopBar
 * gets a stable callback across recompositions. When the flags and the composer allow skipping,
 * nothing is redrawn.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.runtime.Composer
import com.microsoft.clarity.fn.d as SearchArtiAction
import com.microsoft.clarity.hg.a as TopBarState
import com.mimeza.fromm.common.compose.components.topbar.TopBar

internal class SearchArtiScreenTopBar(
    private val onAction: (SearchArtiAction) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembers the back handler for as long as onAction stays the same.
            composer.startReplaceableGroup(1877456243)
            val invalid = composer.changedInstance(onAction)
            var onBack = composer.rememberedValue()
            // Composer.Empty means no handler has been stored yet, so one is created on the first
            // pass.
            if (invalid || onBack == Composer.Empty) {
                onBack = SearchArtiScreenOnBack(onAction)
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceableGroup()
            TopBar(
                state = TopBarState(
                    showBackButton = true,
                    onBackClick = onBack as () -> Unit,
                    title = SearchArtiScreenTopBarTitle,
                ),
                modifier = null,
                composer = composer,
                `$changed` = 0,
                `$default` = 2,
            )
        }
    }
}
