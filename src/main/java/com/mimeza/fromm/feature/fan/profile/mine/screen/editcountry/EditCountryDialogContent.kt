/*
 * Wraps a call to EditCountryDialog in a function that takes a Compose Composer and an Int. It
 * holds the dialog state, the action callback and the changed flags that the call needs.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import androidx.compose.runtime.updateChangedFlags

internal class EditCountryDialogContent(
    private val dialog: EditCountryDialogState,
    private val onAction: (EditCountryAction) -> Unit,
    private val `$changed`: Int,
) : (androidx.compose.runtime.Composer?, Int) -> Unit {

    /**
     * p1 is not used. The stored flags get their lowest bit set, pass through updateChangedFlags
     * and go to EditCountryDialog.
     */
    override fun invoke(p0: androidx.compose.runtime.Composer?, p1: Int) {
        val dialog = this.dialog
        val onAction = this.onAction
        EditCountryDialog(
            dialog = dialog,
            onAction = onAction,
            composer = p0,
            `$changed` = updateChangedFlags(`$changed` or 0b1),
        )
    }
}
