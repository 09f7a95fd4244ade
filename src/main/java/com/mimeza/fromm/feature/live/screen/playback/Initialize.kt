/*
 * Holds the data that first fills the playback state and hands reduce to an InitializeReducer. The
 * reducer's parameters run isFrozen, isMuted, pipMode, the reverse of this class's order.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import liveroom.LiveMeta
import liveroom.LiveRoom

data class Initialize(
    val channelId: String,
    val liveRoom: LiveRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val pipMode: Boolean,
    val isMuted: Boolean,
    val isFrozen: Boolean,
) : Reducer by InitializeReducer(channelId, liveRoom, liveMeta, liveState, isFrozen, isMuted, pipMode)
