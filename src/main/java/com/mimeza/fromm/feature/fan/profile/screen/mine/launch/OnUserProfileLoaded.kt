package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import fanprofile.FanProfileData

/**
 * Pairs the loaded profile with the edit-mode flag the screen was opened with.
 */
data class OnUserProfileLoaded(
    val profile: FanProfileData,
    val editMode: Boolean
) : Reducer {
    /** Opened to edit, the screen starts in the editor over the loaded profile. */
    override fun reduce(state: MviState): MviState = (state as MyProfileState).copy(
        mode = if (editMode) Edit(profile) else Profile(profile),
        editMode = editMode
    )
}
