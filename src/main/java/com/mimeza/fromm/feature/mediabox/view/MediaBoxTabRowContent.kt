/*
 * Draws the selection indicator by offsetting a 2 dp TabRowDefaults indicator, in the theme's
 * indicator color, to the tab position matching selectedTab.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

/**
 * Class which contains component logic from the [MediaBoxTabView.kt][com.mimeza.fromm.feature.mediabox.view]
 * @see [MediaBoxTabView]
 * */
internal class MediaBoxTabRowContent(
    private val selectedTab: MediaBoxTab
) : Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(p1: List<TabPosition>, p2: Composer, p3: Int) {
        // There is no skip check here, so every invocation draws the indicator again.
        if (isTraceInProgress()) {
            // starts the composition trace section
            m_2.c0("com.mimeza.fromm.feature.mediabox.view.MediaBoxTabView.<anonymous> (MediaBoxTabView.kt:31)")
        }
        // Positions are indexed by enum ordinal, so the list must follow MediaBoxTab.entries
        // order. An ordinal of 1 takes the second position, and a list without that index throws
        // IndexOutOfBoundsException.
        val modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(p1[selectedTab.ordinal]) }
        TabRowDefaults.Indicator(
            modifier, 2.dp, FrommTheme.colors(p2, 0).indicator(), p2, 0x30, 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
