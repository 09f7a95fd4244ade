package com.mimeza.fromm.feature.fan.home.screen.phone

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the phone number screen (PhoneHomeScreen) sends to [PhoneHomeViewModel]. */
interface PhoneScreenAction : MviAction

/** The screen's buttons; PhoneChangedEvent is the phone text field's input. */
object ClickBack : PhoneScreenIntent
object ClickSelectCountry : PhoneScreenIntent
object ClickClearPhone : PhoneScreenIntent
object ClickNext : PhoneScreenIntent
object ClickSkip : PhoneScreenIntent

/** The country sheet: a pick (SelectCountryAction) and its closing. */
interface PhoneAction : PhoneScreenAction {
    object OnCloseSelectBottomSheet : PhoneAction
}

interface PhoneEffect : MviEffect {
    /** Leaves the screen: [Back] without an answer, ToHome with the fan's marketing choice. */
    interface Navigation : PhoneEffect

    object Back : Navigation
}
