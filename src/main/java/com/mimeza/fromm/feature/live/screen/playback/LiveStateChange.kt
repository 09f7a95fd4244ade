package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.domain.live.models.LiveState

/**
 * Event that replaces the live state.
 */
data class LiveStateChange(val liveState: LiveState) : PlaybackReducer()
