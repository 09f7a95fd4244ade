package item

/** The rows of the older profile's country editor (fan/ui/profile/country): a header, then the countries. */
sealed interface CountryListItem

/** The list's header row. */
class CountryHeaderItem : CountryListItem {
    override fun equals(other: Any?): Boolean = other is CountryHeaderItem
    override fun hashCode(): Int = 0
}

/**
 * A country: its ISO [code], its name in the device's language ([text]) and whether it is the
 * chosen one; [order] is 0 for Korea (the service's home country) and 1 for every other.
 */
data class CountryItem(val code: String, val text: String, val selected: Boolean, val order: Int = 1) : CountryListItem
