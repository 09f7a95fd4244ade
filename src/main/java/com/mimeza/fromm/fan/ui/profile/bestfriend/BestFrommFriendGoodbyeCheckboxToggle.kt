/*
 * A click-style lambda that calls onCheckedChanged with the isChecked value fixed at construction.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

internal class BestFrommFriendGoodbyeCheckboxToggle(
    private val onCheckedChanged: (Boolean) -> kotlin.Unit,
    private val isChecked: Boolean,
) : () -> kotlin.Unit {
    override fun invoke() = onCheckedChanged(isChecked)
}
