/*
 * Composable lambda re-invoking EditBirthdayDialog with the captured dialog and onAction, passing
 * the captured changed flags, lowest bit set, through updateChangedFlags.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class EditBirthdayDialogComposable(
    private val dialog: BirthdayPickedEffect,
    private val onAction: (EditBirthdayAction) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        EditBirthdayDialog(dialog, onAction, p1, updateChangedFlags(changed or 0x1))
    }
}
