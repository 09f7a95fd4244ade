package com.mimeza.fromm.fan.ui.profile

import profile.ProfileData

/**
 * Given ("", "t.jpg"), both fields become "t.jpg"; if both are empty, both stay empty.
 */
internal suspend fun ProfileViewModel.setProfileUrl(originalUrl: String, thumbnailUrl: String) {
        isEditedState.emit(true)
        val profile = profileFlow.value as? ProfileData ?: return
        // Each URL falls back to the other one when it is empty
        profileState.emit(profile.copy(
            profileUrl = originalUrl.ifEmpty { thumbnailUrl },
            profileThumbnailUrl = thumbnailUrl.ifEmpty { originalUrl }
        ))
}
