package com.mimeza.fromm.feature.live.screen.playback


/**
 * Event that stores the forbidden word the message held.
 */
data class UpdateForbiddenWord(val word: String) : PlaybackReducer()
