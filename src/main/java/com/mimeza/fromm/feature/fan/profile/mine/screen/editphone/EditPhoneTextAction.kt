/*
 * Wraps the entered text and the two country-code numbers in a CancelLoading action for the view
 * model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneTextAction(
    private val viewModel: EditPhoneViewModel,
) : (String, Int, Int) -> Unit {
    override fun invoke(text: String, countryCode: Int, countryCodeNumber: Int) {
        // The text is passed as phone exactly as received; this handler does no trimming or
        // checking.
        viewModel.launchAction(
            CancelLoading(
                phone = text,
                countryCode = countryCode,
                countryCodeNumber = countryCodeNumber,
            ),
        )
    }
}
