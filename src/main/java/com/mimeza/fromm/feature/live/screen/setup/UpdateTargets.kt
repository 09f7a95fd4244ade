package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Sets both lists, so the edited list starts equal to targets.
 */
data class UpdateTargets(val targets: List<RoomInfo.Target>) : IndexedStateReducer(
    { it.copy(targets = targets, editedTargets = targets) },
    10
)
