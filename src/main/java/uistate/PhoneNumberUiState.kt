package uistate

import app.model.PhoneCountry

/** The older phone number screen's input: untouched, rejected, or the (formatted) text and whether OK may be pressed. */
sealed interface PhoneInputState

object InputDefault : PhoneInputState

object InputInvalid : PhoneInputState

data class InputText(val enabled: Boolean, val text: String) : PhoneInputState

/** The older phone number screen's country: the chosen one, or the picker open over the countries. */
sealed interface CountryUiState {
    /** The country the screen currently uses (in the picker, the one marked as selected). */
    fun country(): PhoneCountry
}

data class CountrySelected(val country: PhoneCountry) : CountryUiState {
    override fun country(): PhoneCountry = country
}

data class CountryListLoaded(val countries: List<PhoneCountry>, val selectedCountry: PhoneCountry) : CountryUiState {
    override fun country(): PhoneCountry = selectedCountry
}
