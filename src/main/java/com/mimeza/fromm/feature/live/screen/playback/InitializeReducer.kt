/*
 * Sets the playback state's room, meta, live state and freeze, mute and picture-in-picture flags
 * from the constructor values in a single copy. reduce casts its input to PlaybackState, so any
 * other MviState throws ClassCastException.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.live.models.LiveState
import liveroom.LiveMeta
import liveroom.LiveRoom

/**
 * Every input is a read-only val, so each call to reduce applies the same snapshot to whatever
 * state it receives.
 */
class InitializeReducer(
    private val channelId: String,
    private val liveRoom: LiveRoom,
    private val liveMeta: LiveMeta,
    private val liveState: LiveState,
    private val isFrozen: Boolean,
    private val isMuted: Boolean,
    private val pipMode: Boolean
) : Reducer {

    /**
     * channelAndLiveRoomId pairs the room's channel id with the given live room id; all other
     * fields keep their values.
     */
    override fun reduce(state: MviState): MviState = (state as PlaybackState).copy(
        channelAndLiveRoomId = liveRoom.channelId to channelId,
        liveRoom = liveRoom,
        liveMeta = liveMeta,
        liveState = liveState,
        isFreezeOn = isFrozen,
        isMuted = isMuted,
        pipMode = pipMode,
    )
}
