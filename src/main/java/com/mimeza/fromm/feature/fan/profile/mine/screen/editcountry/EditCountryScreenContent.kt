/*
 * Wraps a call to EditCountryScreen in a function that takes a Compose Composer and an Int. It
 * carries the view model, the starting country code, the navigation callback and both sets of
 * flags for that call.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import androidx.compose.runtime.updateChangedFlags

internal class EditCountryScreenContent(
    private val viewModel: EditCountryViewModel,
    private val countryCode: String,
    private val navigation: (EditCountryEffect.Navigation) -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int,
) : (androidx.compose.runtime.Composer?, Int) -> Unit {

    /**
     * p1 is not used. The stored changed flags get their lowest bit set and pass through
     * updateChangedFlags, while the default flags are passed on unchanged.
     */
    override fun invoke(p0: androidx.compose.runtime.Composer?, p1: Int) {
        val viewModel = this.viewModel
        val countryCode = this.countryCode
        val navigation = this.navigation
        EditCountryScreen(
            viewModel = viewModel,
            countryCode = countryCode,
            navigation = navigation,
            composer = p0,
            `$changed` = updateChangedFlags(`$changed` or 0b1),
            `$default` = `$default`,
        )
    }
}
