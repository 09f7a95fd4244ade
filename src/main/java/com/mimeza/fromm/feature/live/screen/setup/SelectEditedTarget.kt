/*
 * Reducer that sets editedSelectedTarget in the setup state to the given target; its constructor
 * is module-internal.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

data class SelectEditedTarget internal constructor(
    val selectedTarget: RoomInfo.Target
): SetupReducer(
    { it.copy(editedSelectedTarget = selectedTarget) }
)
