/*
 * Click wrapper that forwards every call straight to onClick.
 */
package com.mimeza.fromm.common.compose.components.checkbox

internal class CheckBoxWithInnerTextOnClick(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override public fun invoke() {
        onClick()
    }
}
