package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.base.extensions.emitValue
import sb.ProfileData

internal suspend fun setStatusMessage(viewModel: ProfileViewModel, statusMessage: String) {
    // Marked edited even when profileFlow holds no ProfileData and nothing is emitted.
    viewModel.isEditedState.emitValue(true)

    (viewModel.profileFlow.value as? ProfileData)?.let { profileData ->
        viewModel.profileState.emitValue(profileData.copy(
                statusMessage = statusMessage
        ))
    }
}
