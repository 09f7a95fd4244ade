/*
 * Callback that reports EditPhoneDialogClick.a to the supplied onAction handler rather than
 * calling a view model directly.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneDialogAction(
    private val onAction: (PhoneSubmitIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(EditPhoneDialogClick.a)
    }
}
