package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileData

fun ProfileViewModel.updateCountryCode(countryCode: String) {
    viewModelScope.launch {
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        // This sets the profile's own country code, not the one inside PhoneNumber.
        profileState emit profile.copy(countryCode = countryCode)
    }
}
