/*
 * Flags the profile as edited, then, only if the current value is ProfileData, emits a copy with
 * the new status message.
 */
package com.mimeza.fromm.fan.ui.profile


import profile.ProfileData

internal suspend fun setStatusMessage(viewModel: ProfileViewModel, statusMessage: String) {
    viewModel.isEditedState.emit(true)

    (viewModel.profileFlow.value as? ProfileData)?.let { profileData ->
        viewModel.profileState.emit(profileData.copy(
                statusMessage = statusMessage
        ))
    }
}
