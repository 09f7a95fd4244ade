/*
 * Repeats a MediaBoxTabView call with the captured selected tab, click callback and defaults
 * whenever it is invoked with a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

/**
 * Class which contains component logic from the [MediaBoxTabView.kt][com.mimeza.fromm.feature.mediabox.view]
 * @see [MediaBoxTabView]
 * */
internal class MediaBoxTabWrapper(
    private val selectedTab: MediaBoxTab,
    private val onClickTab: (MediaBoxTab) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The stored changed value is passed with bit 0x01 set through updateChangedFlags, so 2
     * becomes 3. defaults is passed as captured.
     */
    override fun invoke(p1: Composer, p2: Int) =
        MediaBoxTabView(selectedTab, onClickTab, p1, updateChangedFlags(changed or 0x01), defaults)
}
