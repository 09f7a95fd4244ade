/*
 * Dispatches a phone screen action: intents go to handleLaunchAction, closing the country sheet
 * emits HideSelectCountry, and a country pick emits SelectCountryEvent with the chosen name and
 * codes.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

@JvmSynthetic
internal suspend fun PhoneViewModel.runAction(action: PhoneScreenAction) {
  when (action) {
    is PhoneScreenIntent -> handleLaunchAction(action)
    is PhoneAction -> when (action) {
      PhoneAction.OnCloseSelectBottomSheet ->
        emitReducer(HideSelectCountry.instance)
      is SelectCountryAction ->
        emitReducer(SelectCountryEvent(
          name = action.name,
          phoneCountryCode = action.phoneCountryCode,
          phoneCountryCodeNumber = action.phoneCountryCodeNumber,
        ))
    }
  }
}
