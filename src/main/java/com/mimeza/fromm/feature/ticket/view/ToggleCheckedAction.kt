/*
 * Each call flips the boolean in isChecked, so two calls restore the first value.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.T_2

private class ToggleCheckedAction(
    private val isChecked: T_2<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isChecked.value = !isChecked.value
    }
}
