/*
 * Draws the picker's top bar as a TopBar whose start slot shows a back icon tied to the given
 * click handler.
 */
package com.mimeza.fromm.fan.ui.phone.country

import androidx.compose.runtime.Composer
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.mimeza.fromm.common.compose.components.topbar.TopBarBackIcon
import com.mimeza.fromm.common.compose.components.topbar.TopBarSlot

private class CountryCallingCodeTopBarContent(
    private val onBackClick: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * For example, changed = 0x02 masks to 0x02, so the bar is skipped while the composer is
     * skipping. Values 0x03 or 0x0A mask to something else, so the bar is drawn.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if (changed and 0x0000000B != 0x00000002 || !composer.skipping) {
            TopBar(
                start = TopBarSlot(
                    onBackClick = onBackClick,
                    icon = { TopBarBackIcon() },
                ),
            )
        } else composer.skipToGroupEnd()
    }
}
