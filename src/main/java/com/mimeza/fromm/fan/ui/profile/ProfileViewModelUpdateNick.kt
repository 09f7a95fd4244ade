package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileData

fun ProfileViewModel.updateNick(nickName: String) {
    viewModelScope.launch {
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        // The nickname is copied in as given; an empty string is not rejected here.
        profileState emit profile.copy(nickName = nickName)
    }
}
