/*
 * Close callback that sends the same BaseFragment.a action to the view model that
 * EditPhoneBackAction sends.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneCloseAction(
    private val viewModel: EditPhoneViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.launchAction(BaseFragment.a)
    }
}
