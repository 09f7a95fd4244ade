/*
 * Routes one bottom-sheet action to one of two sheet controllers, message management or settings,
 * and shows or hides that sheet. It is declared suspend, so callers must invoke it from a
 * coroutine.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.feature.live.screen.broadcast.BottomSheetAction
import com.mimeza.fromm.feature.live.screen.broadcast.CloseMessageManageAction
import com.mimeza.fromm.feature.live.screen.broadcast.CloseSettingsAction
import com.mimeza.fromm.feature.live.screen.broadcast.OpenMessageManageAction
import com.mimeza.fromm.feature.live.screen.broadcast.OpenSettingsAction

/**
 * BottomSheet 액션 처리
 */
internal suspend fun handleBottomSheetAction(
	action: BottomSheetAction,
	focusManager: FocusManager,
	messageManageController: BottomSheetController,
	settingsController: BottomSheetController
) {
	// Each of the four handled action types touches exactly one controller, and neither sheet
	// changes the other.
	when (action) {
		is OpenMessageManageAction -> {
			// Focus is cleared before the message sheet opens, so any focused input loses focus
			// first. Only this branch does this; the settings sheet opens without touching focus.
			focusManager.clearFocus()
			messageManageController.show()
		}
		is CloseMessageManageAction -> messageManageController.hide()
		is CloseSettingsAction -> settingsController.hide()
		is OpenSettingsAction -> settingsController.show()
	}
}
