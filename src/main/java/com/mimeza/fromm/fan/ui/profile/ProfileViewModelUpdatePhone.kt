package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.PhoneNumber
import model.ProfileData

fun ProfileViewModel.updatePhone(number: String, countryCode: String, code: String) {
    viewModelScope.launch {
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        // The whole PhoneNumber is replaced, so all three parts must be passed; its countryCode is
        // separate from the profile's.
        profileState emit profile.copy(
            phone = PhoneNumber(
                number = number,
                countryCode = countryCode,
                code = code
            )
        )
    }
}
