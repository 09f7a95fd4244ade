/*
 * Applies a sheet intent. The add sheet is toggled by writing a shared visibility flag, and the
 * more sheet is driven through calls on moreSheetState.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import androidx.compose.material3.T_2
import com.mimeza.fromm.feature.fan.profile.component.ComponentState

suspend fun handleSheetIntent(
    intent: ArtistProfileSheetIntent,
    addSheetState: ComponentState,
    moreSheetState: T_2
) {
    // Because this function suspends, it must be called from a coroutine.
    when (intent) {
        is ShowAddSheet -> {
            addSheetState.isAddSheetVisible.value = true
        }

        is HideAddSheet -> {
            addSheetState.isAddSheetVisible.value = false
        }

        is HideMoreSheet -> {
            moreSheetState.b()
        }

        is ShowMoreSheet -> {
            moreSheetState.e()
        }
    }
}
