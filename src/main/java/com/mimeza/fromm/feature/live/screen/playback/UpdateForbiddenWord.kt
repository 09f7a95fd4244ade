package com.mimeza.fromm.feature.live.screen.playback


/**
 * Event that stores one forbidden word through StringArgReducer.
 */
data class UpdateForbiddenWord(val word: String) : PlaybackReducer()
