package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.MutableState

/**
 * Flips the checked state of the purchase term checkbox.
 */
internal class PurchaseTermBottomSheetCheckedToggle(
    private val checkedDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Each call negates the current value, so two calls restore it.
     */
    override fun invoke() {
        checkedDelegate.value = !checkedDelegate.value
    }
}
