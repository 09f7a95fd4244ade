/*
 * Sets the edit flag, then emits a copy of the profile with the given Gender.
 */
package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.fan.model.Profile.Gender
import profile.ProfileData

internal suspend fun ProfileViewModel.setGender(gender: Gender) {
        isEditedState.emit(true)
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(gender = gender))
}
