package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.MutableState

internal class GoodbyeScreenCheckedToggle(private val checkedState: MutableState<Boolean>) : (Boolean) -> kotlin.Unit {
    // The passed value is ignored; the stored state is simply flipped.
    override fun invoke(checked: Boolean) {
        // Because it flips, two calls in a row cancel out whatever values were passed.
        checkedState.value = !checkedState.value
    }
}
