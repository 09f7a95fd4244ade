/*
 * Adapts the view model to a plain action callback, so each action passed in goes straight to its
 * handleAction.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

internal class EditCountryActionForwarder(
    private val viewModel: EditCountryViewModel,
) : (EditCountryAction) -> Unit {

    override fun invoke(action: EditCountryAction) {
        viewModel.handleAction(action = action)
    }
}
