/*
 * Applies one PlaybackSheetEvent to the message-manage sheet, the setting sheet or the focus
 * manager.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

internal suspend fun handlePlaybackSheetEvent(
    event: PlaybackSheetEvent,
    messageManageBottomSheetController: BottomSheetController,
    settingBottomSheetController: BottomSheetController,
    focusManager: FocusManager,
) {
    run {
        when (event) {
            HideFocusEvent -> {
                // Focus is cleared before the message sheet hides, so any focused field loses
                // focus first; the setting sheet is left as it is.
                focusManager.clearFocus()
                messageManageBottomSheetController.hide()
                Unit
            }
            ShowMessageManageEvent -> messageManageBottomSheetController.show()
            ShowSettingEvent -> settingBottomSheetController.show()
            HideSettingEvent -> settingBottomSheetController.hide()
        }
    }
}
