package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.live.models.RoomInfo

/**
 * State of the broadcast setup: the broadcaster's nickname and picture, the defaults a new live
 * starts from, the live's title and targets, and the ones being edited (editedTitle holds the
 * selection start, the selection end and the text). liveId is null for a new live.
 */
data class SetupState(
    val channelId: String,
    val nickname: String,
    val profileUrl: String,
    val defaultTitle: String,
    val defaultTarget: RoomInfo.Target,
    val liveId: String?,
    val title: String,
    val targets: List<RoomInfo.Target>,
    val editedTitle: Triple<Int, Int, String>,
    val editedTargets: List<RoomInfo.Target>,
    val editedSelectedTarget: RoomInfo.Target,
    val isLoading: Boolean,
) : MviState

/** A change of the setup state. */
abstract class SetupReducer(private val change: (SetupState) -> SetupState) : Reducer {
    final override fun reduce(state: MviState): MviState = change(state as SetupState)
}

/** The changes the setup's Java reducers make. */
object SetupChanges {
    @JvmStatic
    fun clearEditedTitle(state: SetupState): SetupState = state.copy(editedTitle = Triple(0, 0, ""))

    @JvmStatic
    fun showLoading(state: SetupState): SetupState = state.copy(isLoading = true)
}
