/*
 * Reducer that sets targets and editedTargets to the same list, so the edited copy starts out
 * equal to it.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

data class UpdateTargets(val targets: List<RoomInfo.Target>): SetupReducer(
    { it.copy(targets = targets, editedTargets = targets) }
)
