package com.mimeza.fromm.common.compose.components.button

// Default no-op click handler for TitleContentButton.
internal object TitleContentButtonOnClick : Function0<Unit> {
    /**
     * This does nothing and keeps no state, so one shared instance serves every caller.
     */
    override public fun invoke() {
    }
}
