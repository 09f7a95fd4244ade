package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch
import model.ProfileData

/**
 * Given ("", "t.jpg"), both fields become "t.jpg"; if both are empty, both stay empty.
 */
fun ProfileViewModel.updateProfileUrl(originalUrl: String, thumbnailUrl: String) {
    viewModelScope.launch {
        isEditedState emit true
        val profile = profileFlow.value as? ProfileData ?: return@launch
        // Each URL falls back to the other one when it is empty
        profileState emit profile.copy(
            originalUrl = originalUrl.ifEmpty { thumbnailUrl },
            thumbnailUrl = thumbnailUrl.ifEmpty { originalUrl }
        )
    }
}
