/*
 * Keeps the dialog and its action handler so that EditPhoneDialog can be called again later with a
 * new composer.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

class EditPhoneDialogContent(
    private val dialog: StartPurchase,
    private val onAction: (PhoneSubmitIntent) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed value, with its low bit set and passed through m_2.d0, is used here;
        // the changed argument given to invoke is ignored.
        EditPhoneDialog(
            dialog,
            onAction,
            composer,
            m_2.d0(this.changed or 1),
        )
    }
}
