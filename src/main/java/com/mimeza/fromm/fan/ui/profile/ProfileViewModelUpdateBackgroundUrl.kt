/*
 * Sets the edit flag, then emits a copy of the profile with the new background URL.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

internal suspend fun ProfileViewModel.setBackgroundUrl(url: String) {
        isEditedState.emit(true)
        // If the value is not ProfileData, nothing is emitted but the flag stays set.
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(backgroundUrl = url))
}
