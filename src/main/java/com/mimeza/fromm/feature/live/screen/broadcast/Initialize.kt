package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ChatRoomStateReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import livemodels.LiveMeta
import livemodels.LiveRoomInfo

/**
 * All five values go into one reducer call, so the state is initialised in a single step.
 */
data class Initialize(
    val liveRoom: LiveRoomInfo,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val channelId: String,
    val isFrozen: Boolean
) : IndexedStateReducer<BroadcastState>(
    ChatRoomStateReducer(1, liveState, liveRoom, channelId, liveMeta, isFrozen), 8
)
