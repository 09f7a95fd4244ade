package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import com.mimeza.fromm.fan.model.Profile.Gender
import kotlinx.coroutines.launch
import model.ProfileData

fun ProfileViewModel.updateGender(gender: Gender) {
    viewModelScope.launch {
        isEditedState emit true
        // If profileFlow holds anything but ProfileData, only the edited flag changes.
        val profile = profileFlow.value as? ProfileData ?: return@launch
        profileState emit profile.copy(gender = gender)
    }
}
