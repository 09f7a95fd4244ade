package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import livemodel.LiveMeta
import livemodel.LiveRoom

/**
 * Argument order differs from InitializeReducer, which takes isFrozen, isMuted, pipMode reversed,
 * so keep positions matched.
 */
data class Initialize(
    val channelId: String,
    val liveRoom: LiveRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val pipMode: Boolean,
    val isMuted: Boolean,
    val isFrozen: Boolean,
) : IndexedStateReducer(
    InitializeReducer(channelId, liveRoom, liveMeta, liveState, isFrozen, isMuted, pipMode),
    9
)
