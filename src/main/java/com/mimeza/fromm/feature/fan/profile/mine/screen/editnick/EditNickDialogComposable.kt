/*
 * Calls EditNickDialog again with the captured dialog, handler and changed mask, in the (Composer,
 * Int) shape; the Int passed at call time is ignored.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EditNickDialogComposable(
    private val dialog: ShowError,
    private val onAction: (EditNickAction) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Setting the lowest bit of the captured mask with "or 1" happens before
        // updateChangedFlags adjusts it.
        EditNickDialog(
            dialog = dialog,
            onAction = onAction,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
