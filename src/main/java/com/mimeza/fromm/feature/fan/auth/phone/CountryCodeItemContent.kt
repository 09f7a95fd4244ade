/*
 * Renders one row of a lazy list of country codes. Compose calls it with the row index, and it
 * looks up that code, works out whether it is the current selection and passes both with the
 * callback to CountryCodeItem.
 */
package com.mimeza.fromm.feature.fan.auth.phone

import a.g as CountryCodeItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import s8.e as CountryCode

class CountryCodeItemContent(
    private val onCodeSelected: (CountryCode) -> Unit,
    private val items: List<CountryCode>,
    private val selectedCountry: CountryCode
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must lie within items, so the list must be sized from this same list, or this
        // throws.
        val obj = items[index]
        // An item counts as selected when both identifying fields match the current selection
        CountryCodeItem(
            obj,
            selectedCountry.b == obj.b && selectedCountry.c == obj.c,
            onCodeSelected,
            composer,
            0
        )
    }
}
