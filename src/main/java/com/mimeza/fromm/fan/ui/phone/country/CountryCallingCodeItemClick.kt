/*
 * Wraps a calling code and a callback into a no-argument function that reports that same code each
 * time it is invoked.
 */
package com.mimeza.fromm.fan.ui.phone.country

import com.mimeza.fromm.common.model.CountryCallingCode

private class CountryCallingCodeItemClick(
    private val onCodeSelected: (CountryCallingCode) -> Unit,
    private val item: CountryCallingCode,
) : () -> Unit {

    override fun invoke() {
        onCodeSelected(item)
    }
}
