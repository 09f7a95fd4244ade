/*
 * Turns a click on a SelectableListItem into a country callback: invoke hands the item's value
 * straight to onCountrySelected, with no check or conversion.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.common.compose.components.list.SelectableListItem
import country.Country
import kotlin.jvm.internal.Lambda

internal class CountryEditViewCountrySelectLambda(private val onCountrySelected: Function1<Country?, Unit>) : Lambda<Unit>(1),
    Function1<SelectableListItem, Unit> {
    override fun invoke(p0: SelectableListItem) {
        onCountrySelected.invoke(p0.value)
    }
}
