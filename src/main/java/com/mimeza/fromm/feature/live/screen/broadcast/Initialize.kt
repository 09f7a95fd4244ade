/*
 * Broadcast reducer entry that bundles room info, live metadata, live state, channel id and the
 * frozen flag into one value.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState
import liveroom.LiveMeta
import livemodels.LiveRoomInfo

data class Initialize(
    val liveRoom: LiveRoomInfo,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val channelId: String,
    val isFrozen: Boolean
) : BroadcastReducer()
