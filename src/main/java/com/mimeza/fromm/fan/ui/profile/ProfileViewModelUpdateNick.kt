/*
 * Sets the edit flag, then emits a copy of the profile with the new nick.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

internal suspend fun ProfileViewModel.setNick(nickName: String) {
        isEditedState.emit(true)
        val profile = profileFlow.value as? ProfileData ?: return
        profileState.emit(profile.copy(nick = nickName))
}
