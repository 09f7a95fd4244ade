/*
 * Holds the my-profile screen's state: a view or edit mode, spinner visibility, and editMode,
 * which the view model checks when closing or saving.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import fanprofile.FanProfileData

data class MyProfileState(
    val mode: MyProfileMode,
    val showLoadingSpinner: Boolean,
    val editMode: Boolean
) : MviState {

    companion object {
        /**
         * Shows FanProfileData.EMPTY until OnLaunched loads the real profile.
         */
        val DEFAULT = MyProfileState(
            mode = Profile(FanProfileData.EMPTY),
            showLoadingSpinner = false,
            editMode = false
        )
    }
}
