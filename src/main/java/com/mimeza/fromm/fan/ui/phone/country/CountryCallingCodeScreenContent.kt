/*
 * Holds the arguments of a CountryCallingCodeScreen call so the whole screen can be run again from
 * a composer. The country data and callbacks are forwarded unchanged.
 */
package com.mimeza.fromm.fan.ui.phone.country

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.model.CountryCallingCode

private class CountryCallingCodeScreenContent(
    private val countries: List<CountryCallingCode>,
    private val selectedCountry: CountryCallingCode,
    private val onBackClick: () -> Unit,
    private val onCodeSelected: (CountryCallingCode) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Bit 0x1 is set on the stored flags before forwarding; the Int passed in is not used.
     */
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) = CountryCallingCodeScreen(countries, selectedCountry, onBackClick, onCodeSelected, composer, updateChangedFlags(changedFlags or 0x1))
}
