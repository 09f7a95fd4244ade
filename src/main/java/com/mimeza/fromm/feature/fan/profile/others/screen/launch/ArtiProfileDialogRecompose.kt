/*
 * Holds every argument of one ArtiProfileDialog call so the runtime can run that call again later:
 * the dialog state, eight click callbacks and the original changed flags. Invoking it forwards
 * them in the same order, together with the composer it receives.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that calls [ArtiProfileDialog] again with the captured arguments.
 */
class ArtiProfileDialogRecompose(
    private val dialog: DialogState,
    private val onClickErrorDialogConfirm: () -> Unit,
    private val onClickBffOnlyDialogCancel: () -> Unit,
    private val onClickBffOnlyDialogConfirm: () -> Unit,
    private val onClickCannotUpgradeTicketCancel: () -> Unit,
    private val onClickCannotUpgradeTicketConfirm: () -> Unit,
    private val onClickCheckRemoveFriendConfirm: () -> Unit,
    private val onClickCheckRemoveFriendCancel: () -> Unit,
    private val onClickCannotRemoveFriendConfirm: () -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changedFlags are ignored; only the captured value is used.
     */
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // The captured flags get their lowest bit set before updateChangedFlags, so 0 becomes 1
        // and 6 becomes 7.
        ArtiProfileDialog(
            dialog,
            onClickErrorDialogConfirm,
            onClickBffOnlyDialogCancel,
            onClickBffOnlyDialogConfirm,
            onClickCannotUpgradeTicketCancel,
            onClickCannotUpgradeTicketConfirm,
            onClickCheckRemoveFriendConfirm,
            onClickCheckRemoveFriendCancel,
            onClickCannotRemoveFriendConfirm,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
