/*
 * Reducer that replaces editedTargets in the setup state with the given list; its constructor is
 * module-internal.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

data class UpdateEditedTargets internal constructor(
    val targets: List<RoomInfo.Target>
): SetupReducer(
    { it.copy(editedTargets = targets) }
)
