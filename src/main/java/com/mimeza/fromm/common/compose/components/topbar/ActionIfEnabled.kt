package com.mimeza.fromm.common.compose.components.topbar

// Forwards the click only while the action is enabled
internal class ActionIfEnabled(
    private val onClickAction: () -> Unit,
    private val actionEnabled: Boolean,
) : () -> Unit {
    /**
     * The enabled flag is fixed when the instance is built; changing it needs a new instance.
     */
    override fun invoke() {
        if (actionEnabled) onClickAction()
    }
}
