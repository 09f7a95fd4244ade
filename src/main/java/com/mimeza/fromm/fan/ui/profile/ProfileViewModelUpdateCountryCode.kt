/*
 * Sets the edit flag, then emits a copy of the profile with the new country code.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

internal suspend fun ProfileViewModel.setCountryCode(countryCode: String) {
        isEditedState.emit(true)
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(countryCode = countryCode))
}
