/*
 * Flips a shared Boolean state on each call, so two calls restore the starting value.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.MutableState

private class BestFriendGoodbyeCheckToggle(private val isChecked: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isChecked.value = !isChecked.value
    }
}
