package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

/** The my-profile screen's image and close actions. */
sealed interface Launch : ProfileAction {
    data class ChangeProfileImage(val origin: String) : Launch
    data class ChangeBackgroundImage(val origin: String) : Launch
    data class ApplyChangedProfileImage(val modified: String, val width: Int, val height: Int, val imageType: String) : Launch
    data class ApplyChangedBackgroundImage(val modified: String, val width: Int, val height: Int, val imageType: String) : Launch
    data object OnCloseRequested : Launch
    /** The editor's save: the pending edits go to the server through UpdateProfileUseCase. */
    data object SaveRequested : Launch
}
