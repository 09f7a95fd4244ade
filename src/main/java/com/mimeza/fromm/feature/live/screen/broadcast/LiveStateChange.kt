package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Runs LiveStateReducer with target 0, under the same 8 as the other broadcast reducers.
 */
data class LiveStateChange(val liveState: LiveState) :
    IndexedStateReducer(LiveStateReducer(liveState, 0), 8)
