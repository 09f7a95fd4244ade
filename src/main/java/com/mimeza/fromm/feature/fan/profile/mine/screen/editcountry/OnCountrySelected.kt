/*
 * Builds a callback that wraps each chosen Country in a CountrySelected action and hands it to the
 * view model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

internal class OnCountrySelected(
    private val viewModel: EditCountryViewModel,
) : (Country) -> Unit {

    override fun invoke(country: Country) {
        viewModel.handleAction(action = CountrySelected(country = country))
    }
}
