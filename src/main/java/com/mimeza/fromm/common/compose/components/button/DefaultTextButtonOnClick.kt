/*
 * Click handler for DefaultTextButton that forwards to onClick only when enabled.
 */
package com.mimeza.fromm.common.compose.components.button

internal class DefaultTextButtonOnClick(
    private val onClick: () -> Unit,
    private val isEnabled: Boolean
) : Function0<Unit> {
    override public fun invoke() {
        if (isEnabled) {
            onClick()
        }
    }
}
