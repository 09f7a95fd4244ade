package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileUpdateData

/**
 * Only stores the pending edit; isEditedState and profileState are left untouched.
 */
fun ProfileViewModel.updateProfile(data: ProfileUpdateData) {
    viewModelScope.launch {
        editedProfileState emit data
    }
}
