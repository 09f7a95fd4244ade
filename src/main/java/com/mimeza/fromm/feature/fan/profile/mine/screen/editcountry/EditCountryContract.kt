package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import app.model.Country
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import java.util.Locale

/** What the country editor hands to [EditCountryViewModel]. */
sealed interface EditCountryAction : MviAction

/** The editor's own buttons and list. */
sealed interface ScreenAction : EditCountryAction {
    /** Done: leaves with the country picked. */
    data object Confirm : ScreenAction
    /** Close: leaves with the country the editor opened with. */
    data object Cancel : ScreenAction
}

/** A row of the list was picked. */
data class CountrySelected(val country: Country) : ScreenAction

/** The editor opens on [countryCode] (ISO 3166 alpha-2, or empty). */
data class Initialize(val countryCode: String) : ScreenAction

/** The failure notice. */
sealed interface DialogAction : EditCountryAction {
    data object Dismiss : DialogAction
}

/** What the editor does once. */
sealed interface EditCountryEffect : MviEffect {
    /** Leaves the editor, handing back the country [code]. */
    data class Navigation(val code: String) : EditCountryEffect
}

/** A failure: the editor shows its notice. */
sealed interface ErrorEffect : MviEffect {
    data object Generic : ErrorEffect
}

/** The country the editor opened with ([cancelled]) and the one picked ([confirmed]). */
data class EditCountryState(val cancelled: Country, val confirmed: Country) : MviState {
    companion object {
        val Initial = EditCountryState(Country("", ""), Country("", ""))

        /** The country of [code] named in the device's language. */
        fun country(code: String) = Country(if (code.isEmpty()) "" else Locale("", code).displayCountry, code)
    }
}

/** Opens the editor on [countryCode]: it is both the country to go back to and the one picked. */
data class CancelLoading(val countryCode: String) : Reducer {
    override fun reduce(state: MviState): MviState =
        EditCountryState.country(countryCode).let { (state as EditCountryState).copy(cancelled = it, confirmed = it) }
}

/** [country] is picked. */
data class CountrySelectedEffect(val country: Country) : Reducer {
    override fun reduce(state: MviState): MviState = (state as EditCountryState).copy(confirmed = country)
}

/** The failure notice closes. */
sealed interface DialogEffect : MviEffect {
    data object Dismiss : DialogEffect
}
