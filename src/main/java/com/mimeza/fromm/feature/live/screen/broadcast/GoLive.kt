package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.PayloadReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import livemodels.LiveRoomInfo

/**
 * Carries the live room info into the broadcast state reducer.
 */
data class GoLive(val liveRoom: LiveRoomInfo) : IndexedStateReducer<BroadcastState>(
    PayloadReducer(liveRoom, 18), 8
)
