package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileData

fun ProfileViewModel.updateBackgroundUrl(url: String) {
    viewModelScope.launch {
        // The edited flag is raised before the type check, so it stays true even when nothing is
        // copied.
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        profileState emit profile.copy(backgroundUrl = url)
    }
}
