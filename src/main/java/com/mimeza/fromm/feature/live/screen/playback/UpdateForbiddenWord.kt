package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.fan.profile.screen.others.launch.StringArgReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Event that stores one forbidden word through StringArgReducer.
 */
data class UpdateForbiddenWord(val word: String) : IndexedStateReducer(StringArgReducer(word, 7), 9)
