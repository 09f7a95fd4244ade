package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Replaces only editedTargets. The targets list keeps its current value.
 */
data class UpdateEditedTargets internal constructor(
    val targets: List<RoomInfo.Target>
) : IndexedStateReducer(
    { it.copy(editedTargets = targets) },
    10
)
