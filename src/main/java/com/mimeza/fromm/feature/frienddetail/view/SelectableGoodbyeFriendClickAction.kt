/*
 * Turns a tap into a selection toggle. When enabled, it reports the opposite of the captured
 * isSelected; when disabled, it reports nothing.
 */
package com.mimeza.fromm.feature.frienddetail.view

import kotlin.jvm.internal.Lambda

internal class SelectableGoodbyeFriendClickAction(
    private val onClickSelect: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val isSelected: Boolean
) : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        if (enabled) {
            onClickSelect(isSelected.not())
        }
    }
}
