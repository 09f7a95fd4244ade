/*
 * Builds a no-argument click callback that sends ScreenAction.Confirm to the view model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

internal class OnConfirmClick(
    private val viewModel: EditCountryViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(action = ScreenAction.Confirm)
    }
}
