/*
 * Callback that sends the BaseFragment.a action to the view model through launchAction each time
 * it is invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneBackAction(
    private val viewModel: EditPhoneViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.launchAction(BaseFragment.a)
    }
}
