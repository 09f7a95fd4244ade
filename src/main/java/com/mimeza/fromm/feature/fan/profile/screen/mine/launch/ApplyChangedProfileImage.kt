package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Both URLs go to ChatRoomNameStateReducer with 4, origin before thumbnail.
 */
data class ApplyChangedProfileImage(
    val originUrl: String,
    val thumbnailUrl: String
) : Reducer {
    /** Only the editor takes new images; outside it the state stays. */
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(profileUrl = originUrl, profileThumbnailUrl = thumbnailUrl))
    }
}
