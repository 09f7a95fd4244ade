/*
 * Builds a no-argument callback that reports a dialog dismissal to the given action handler as
 * DialogAction.Dismiss.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

internal class EditCountryDialogDismiss(
    private val onAction: (EditCountryAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onAction(DialogAction.Dismiss)
    }
}
