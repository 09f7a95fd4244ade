package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Puts both uploaded URLs, origin before thumbnail, into the pending edits.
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
