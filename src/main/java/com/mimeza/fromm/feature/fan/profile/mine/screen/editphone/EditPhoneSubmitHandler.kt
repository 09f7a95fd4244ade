/*
 * Turns a chosen CountryCode into an AppTypography action and sends it to the view model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import country.CountryCode

class EditPhoneSubmitHandler(
    private val viewModel: EditPhoneViewModel,
) : (CountryCode) -> Unit {
    override fun invoke(it: CountryCode) {
        // The country's name becomes the phone field, its code becomes countryCode and its number
        // becomes countryCodeNumber.
        viewModel.launchAction(
            AppTypography(
                phone = it.name,
                countryCode = it.code,
                countryCodeNumber = it.number,
            ),
        )
    }
}
