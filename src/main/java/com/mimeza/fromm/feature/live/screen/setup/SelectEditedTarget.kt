package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Replaces only editedSelectedTarget and keeps every other setup field as is.
 */
data class SelectEditedTarget internal constructor(
    val selectedTarget: RoomInfo.Target
) : IndexedStateReducer(
    { it.copy(editedSelectedTarget = selectedTarget) },
    10
)
