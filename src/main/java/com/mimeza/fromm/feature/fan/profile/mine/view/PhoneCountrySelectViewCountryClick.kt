/*
 * Maps a tapped CountryListItem to its country and passes only that Country to onCountrySelected,
 * so the caller never handles the list item itself.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import country.Country
import com.mimeza.fromm.common.compose.components.list.CountryListItem

internal class PhoneCountrySelectViewCountryClick(
  private val onCountrySelected: Function1<Country, Unit>,
) : Function1<CountryListItem, Unit> {

  override operator fun invoke(item: CountryListItem) {
    onCountrySelected.invoke(item.country)
  }
}
