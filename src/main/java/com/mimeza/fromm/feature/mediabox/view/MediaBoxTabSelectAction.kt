/*
 * Click action for one tab. It reports the tab to onClickTab unless that tab is already the
 * selected one.
 */
package com.mimeza.fromm.feature.mediabox.view

import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

internal class MediaBoxTabSelectAction(
    private val selectedTab: MediaBoxTab,
    private val tab: MediaBoxTab,
    private val onClickTab: (MediaBoxTab) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (selectedTab != tab) {
            onClickTab(tab)
        }
    }
}
