/*
 * Callback used as the picker's close handler; it sends AppDimensions.a to the view model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneDefaultAction(
    private val viewModel: EditPhoneViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.launchAction(AppDimensions.a)
    }
}
