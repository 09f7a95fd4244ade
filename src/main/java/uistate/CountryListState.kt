package uistate

import item.CountryListItem

/** The country editor's rows. */
data class CountryListState(val countryList: List<CountryListItem>)
