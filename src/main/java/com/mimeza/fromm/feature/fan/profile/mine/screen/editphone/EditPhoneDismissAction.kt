package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneDismissAction(
    private val viewModel: EditPhoneViewModel,
) : () -> Unit {
    /**
     * Sends one fixed intent; takes no input from the screen.
     */
    override fun invoke() {
        viewModel.launchAction(EditPhoneDismissClick.a)
    }
}
