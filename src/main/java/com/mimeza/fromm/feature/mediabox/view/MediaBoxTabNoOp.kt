package com.mimeza.fromm.feature.mediabox.view

import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

/**
 * Function with empty content body used as a default for callback
 * hooks within the MediaBoxTabView component.
 */
internal object MediaBoxTabNoOp : Function1<MediaBoxTab, Unit> {
    /**
     * Ignores the tab; a single shared instance serves as the default click handler.
     */
    override fun invoke(p1: MediaBoxTab) {}
}
