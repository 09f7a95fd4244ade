/*
 * Sets the edit flag, then emits a copy of the profile with the new birthday.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

internal suspend fun ProfileViewModel.setBirthday(birthday: String) {
        isEditedState.emit(true)
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(birthday = birthday))
}
