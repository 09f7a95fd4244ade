package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileData

fun ProfileViewModel.updateBirthday(birthday: String) {
    viewModelScope.launch {
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        // copy keeps every other field; the birthday string is stored as given.
        profileState emit profile.copy(birthday = birthday)
    }
}
