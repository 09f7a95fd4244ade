package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import app.model.PhoneCountry
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class ShowCountrySelectEffect(
    val countries: List<PhoneCountry>
) : Reducer {
    /** The sheet opens with Korea first and the edited country selected. */
    override fun reduce(state: MviState): MviState = countrySheetReducer(countries).reduce(state)


    /**
     * The whole country list is printed, so this log line grows with the list.
     */
    override fun toString(): String = "ShowCountrySelect(countries=$countries)"
}
