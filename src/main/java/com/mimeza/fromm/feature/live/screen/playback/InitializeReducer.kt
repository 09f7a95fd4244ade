package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.live.models.LiveState
import livemodel.LiveMeta
import livemodel.LiveRoom

class InitializeReducer(
    private val channelId: String,
    private val liveRoom: LiveRoom,
    private val liveMeta: LiveMeta,
    private val liveState: LiveState,
    private val isFrozen: Boolean,
    private val isMuted: Boolean,
    private val pipMode: Boolean
) : Reducer<PlaybackState> {

    /**
     * channelInfo pairs the given channel id with the chat room id from liveRoom, and pipMode is
     * stored as isPipCollapsed; all other fields keep their values.
     */
    override fun reduce(state: PlaybackState): PlaybackState = state.copy(
        channelInfo = channelId to liveRoom.chat.roomId,
        liveRoom = liveRoom,
        liveMeta = liveMeta,
        liveState = liveState,
        isFrozen = isFrozen,
        isMuted = isMuted,
        isPipCollapsed = pipMode,
    )
}
