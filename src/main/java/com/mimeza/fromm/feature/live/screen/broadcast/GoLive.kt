/*
 * Broadcast reducer entry holding one LiveRoomInfo, compared by value.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import livemodels.LiveRoomInfo

data class GoLive(val liveRoom: LiveRoomInfo) : BroadcastReducer()
