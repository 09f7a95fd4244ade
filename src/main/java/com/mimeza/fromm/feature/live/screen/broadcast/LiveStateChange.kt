package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState

/**
 * The live moved to another state; ENDED shows the ended view (BroadcastReducer applies it).
 */
data class LiveStateChange(val liveState: LiveState) :
    BroadcastReducer()
