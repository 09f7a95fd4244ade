/*
 * Emits the given data to the edited-profile state and leaves the edit flag untouched.
 */
package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

internal suspend fun ProfileViewModel.setProfile(data: ProfileData) {
        editedProfileState.emit(data)
}
