package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import fanprofile.FanProfileData

/** Shows [profile] outside the editor; [editMode] records whether the screen was opened to edit. */
data class ShowProfileIntent(val profile: FanProfileData, val editMode: Boolean) : Reducer {
    override fun reduce(state: MviState): MviState =
        (state as MyProfileState).copy(mode = Profile(profile), editMode = editMode)
}
