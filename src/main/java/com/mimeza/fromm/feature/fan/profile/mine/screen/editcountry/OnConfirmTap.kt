/*
 * Builds a no-argument tap callback that sends ScreenAction.Confirm, the same action
 * OnConfirmClick sends.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

internal class OnConfirmTap(
    private val viewModel: EditCountryViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(action = ScreenAction.Confirm)
    }
}
