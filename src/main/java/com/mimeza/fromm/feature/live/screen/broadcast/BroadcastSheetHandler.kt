/*
 * Maps each sheet-related broadcast effect to a call on one of two bottom sheet controllers or on
 * the onboarding SheetState. The message manage and setting sheets each get their own controller,
 * so showing or hiding one leaves the other untouched.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

private suspend fun handleSheetEffect(
    effect: BroadcastEffect,
    focusManager: FocusManager,
    messageManageBottomSheetController: BottomSheetController,
    settingBottomSheetController: BottomSheetController,
    onboardingSheetState: SheetState
) {
    when (effect) {
        ShowMessageManageEffect -> {
            messageManageBottomSheetController.show()
        }

        // Focus is cleared first, and then the message manage sheet is hidden; this is the only
        // branch that hides that sheet.
        ClearFocusEffect -> {
            focusManager.clearFocus()
            messageManageBottomSheetController.hide()
        }

        ShowSettingEffect -> {
            settingBottomSheetController.show()
        }

        HideSettingEffect -> {
            settingBottomSheetController.hide()
        }

        ShowOnboardingEffect -> {
            onboardingSheetState.b()
        }

        HideOnboardingEffect -> {
            onboardingSheetState.e()
        }
    }
}
