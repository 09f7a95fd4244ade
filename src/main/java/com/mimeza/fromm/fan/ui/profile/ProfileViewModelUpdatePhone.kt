/*
 * Sets the edit flag, then replaces the profile's phone with one built from all three arguments.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.PhoneNumber
import profile.ProfileData

internal suspend fun ProfileViewModel.setPhone(number: String, countryCode: String, code: String) {
        isEditedState.emit(true)
        // Without loaded ProfileData nothing is emitted, but the flag stays set.
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(
            phone = PhoneNumber(
                number = number,
                countryCode = countryCode,
                code = code
            )
        ))
}
