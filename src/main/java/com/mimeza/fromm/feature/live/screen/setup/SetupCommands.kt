package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

/** Open the setup for the broadcaster of [channelId], with the defaults a new live starts from. */
data class SetupLaunch(
    val channelId: String,
    val nickname: String,
    val profileUrl: String,
    val defaultTitle: String,
    val defaultTarget: RoomInfo.Target,
) : SetupCommand

/** The title being edited changed. */
data class EditTitle(val title: String, val selectionStartAt: Int, val selectionEndAt: Int) : SetupCommand

/** Keep the edited title (a blank one clears it back to the default). */
data object ConfirmTitle : SetupCommand

/** The targets being edited changed, with [selected] the one picked last. */
data class EditTargets(val targets: List<RoomInfo.Target>, val selected: RoomInfo.Target) : SetupCommand

/** Keep the edited targets. */
data object ConfirmTargets : SetupCommand

/** Prepare the live: create the room and go to the broadcast. */
data object StartLive : SetupCommand

/** What the setup tells its screen once. */
sealed interface SetUpEffect : com.mimeza.fromm.core.architecture.mvi.MviEffect {
    /** The room is ready: broadcast?channelId=…&liveRoomId=…. */
    data class Navigation(val channelId: String, val liveRoomId: String) : SetUpEffect

    /** The room could not be prepared. */
    data class Result(val failed: Boolean) : SetUpEffect
}
