package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import com.mimeza.fromm.feature.live.screen.broadcast.LiveStateReducer

/**
 * Event that replaces the live state through LiveStateReducer.
 */
data class LiveStateChange(val liveState: LiveState) : IndexedStateReducer(LiveStateReducer(liveState, 1), 9)
