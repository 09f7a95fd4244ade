/*
 * Emits one material Tab per MediaBoxTab entry, in declaration order. The tab equal to selectedTab
 * is marked selected. Each tab gets a remembered select action and a MediaBoxTabLabel for its
 * text.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

/**
 * Class which contains component logic from the [MediaBoxTabView.kt][com.mimeza.fromm.feature.mediabox.view]
 * @see [MediaBoxTabView]
 * */
internal class MediaBoxTabItems(
    private val selectedTab: MediaBoxTab,
    private val onClickTab: (MediaBoxTab) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only if the composer is skipping and p2 masked with 0x0B equals 0x02. For example,
        // p2 = 2 can skip and p2 = 3 cannot.
        if (p2 and 0x0B == 0x02 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // starts the composition trace section
                m_2.c0("com.mimeza.fromm.feature.mediabox.view.MediaBoxTabView.<anonymous> (MediaBoxTabView.kt:46)")
            }
            for (tab in MediaBoxTab.entries) {
                // remembers the click action per tab
                p1.startReplaceableGroup(1424688995)
                // The action is rebuilt when selectedTab, this tab or the callback instance
                // changed, or when nothing is stored yet (Composer.Empty on first composition).
                // Otherwise the same action object is reused.
                val invalid = p1.changed(selectedTab) or p1.changed(tab) or p1.changedInstance(onClickTab)
                var onClick = p1.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = MediaBoxTabSelectAction(selectedTab, tab, onClickTab)
                    p1.updateRememberedValue(onClick)
                }
                // rememberedValue returns an untyped value, so the cast restores the function type
                // stored above.
                @Suppress("UNCHECKED_CAST")
                val selectAction = onClick as () -> Unit
                p1.endReplaceableGroup()
                Tab(
                    selectedTab == tab, selectAction, Modifier.fillMaxWidth(), false, composableLambda(p1, 1048110453, true, MediaBoxTabLabel(tab, selectedTab)), null, Color.Transparent, Color(0UL), null, p1, 1597824, 424
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
