package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Sets title only. editedTitle and its selection stay unchanged.
 */
data class UpdateLiveTitle(val title: String) : IndexedStateReducer(
    { it.copy(title = title) },
    10
)
