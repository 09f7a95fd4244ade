/*
 * Flips the Boolean held in isChecked on each call; any value that is not a Boolean, null
 * included, makes the cast throw.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.x0.u0

internal class ToggleCheckedLambda(
    private val isChecked: u0<Any?>,
) : Function0<Unit> {
    override fun invoke() {
        (isChecked.value) = !(isChecked.value as Boolean)
    }
}
