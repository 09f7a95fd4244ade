/*
 * Turns each bottom sheet event into a show or hide call on one of two independent controllers:
 * one for the message management sheet and one for the settings sheet. Hiding or showing one sheet
 * never touches the other controller.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import androidx.compose.ui.focus.FocusManager

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.feature.live.screen.playback.BottomSheetEvent
import com.mimeza.fromm.feature.live.screen.playback.HideMessageManageSheet
import com.mimeza.fromm.feature.live.screen.playback.HideSettingSheet
import com.mimeza.fromm.feature.live.screen.playback.ShowMessageManageSheet
import com.mimeza.fromm.feature.live.screen.playback.ShowSettingSheet

internal suspend fun handleBottomSheetEvent(
    effect: BottomSheetEvent,
    messageManageBottomSheetController: BottomSheetController,
    settingBottomSheetController: BottomSheetController,
    focusManager: FocusManager,
) {
    when (effect) {
        HideMessageManageSheet -> {
            messageManageBottomSheetController.hide()
        }

        HideSettingSheet -> {
            settingBottomSheetController.hide()
        }

        ShowMessageManageSheet -> {
            // Focus is cleared before the message management sheet opens, so no field keeps focus
            // behind it. Opening the settings sheet skips this step.
            focusManager.clearFocus()
            messageManageBottomSheetController.show()
        }

        ShowSettingSheet -> {
            settingBottomSheetController.show()
        }
    }
}
