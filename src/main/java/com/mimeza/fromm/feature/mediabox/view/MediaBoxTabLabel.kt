/*
 * Renders one tab's text from a string resource chosen by the tab, in the theme's labelLarge
 * style. The text uses the theme's primary color when this tab is selected and onSurface
 * otherwise.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

/**
 * Class which contains component logic from the [MediaBoxTabView.kt][com.mimeza.fromm.feature.mediabox.view]
 * @see [MediaBoxTabView]
 * */
internal class MediaBoxTabLabel(
    private val tab: MediaBoxTab,
    private val selectedTab: MediaBoxTab
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Same skip test as in the tab row: with the composer skipping, p2 = 2 skips and p2 = 3
        // composes the label.
        if (p2 and 0x0B == 0x02 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // starts the composition trace section
                m_2.c0("com.mimeza.fromm.feature.mediabox.view.MediaBoxTabView.<anonymous>.<anonymous>.<anonymous> (MediaBoxTabView.kt:49)")
            }
            Text(
                when (tab) {
                    // This when is used as a value, so it must cover every MediaBoxTab. A new tab
                    // needs its own branch here, with its own group key.
                    MediaBoxTab.Chat -> {
                        p1.startReplaceableGroup(-1322481015)
                        stringResource(2132017949, p1, 0).also {
                            // Each group is closed inside also, after stringResource has run, so
                            // the resource read stays inside this branch's group.
                            p1.endReplaceableGroup()
                        }
                    }
                    MediaBoxTab.Voice -> {
                        p1.startReplaceableGroup(-1322480912)
                        stringResource(2132017948, p1, 0).also {
                            p1.endReplaceableGroup()
                        }
                    }
                }, null, if (selectedTab == tab) {
                    // The selected and unselected colors read the theme in separately keyed
                    // groups. For example, selecting a tab moves its label from the onSurface
                    // group to the primary group.
                    p1.startReplaceableGroup(-1322480676)
                    FrommTheme.colors(p1, 0).primary().also {
                        p1.endReplaceableGroup()
                    }
                } else {
                    p1.startReplaceableGroup(-1322480646)
                    FrommTheme.colors(p1, 0).onSurface().also {
                        p1.endReplaceableGroup()
                    }
                }, 0.sp, null, null, null, 0.sp, null, null, 0.sp, 0x00, false, 0x00, 0x00, null, FrommTheme.typography(
                    p1, 0
                ).labelLarge, p1, 0x00, 0x00, 0xFFFA
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
