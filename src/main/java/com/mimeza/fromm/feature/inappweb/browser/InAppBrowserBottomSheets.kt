/*
 * Turns each browser view action into bottom-sheet and keyboard calls: a bottom scroll hides the
 * keyboard and the board sheet, each open action shows its sheet, and closing hides the media
 * sheet. The when is an expression, so every action needs a branch.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

/** Drives the board/media-picker bottom sheets and keyboard from each [BrowserViewAction]. */
internal suspend fun handleBrowserViewAction(
    action: BrowserViewAction,
    keyboardController: SoftwareKeyboardController?,
    selectBoardBottomSheetController: BottomSheetController,
    selectMediaBottomSheetController: BottomSheetController,
) {
    return when (action) {
        // With a null keyboardController, only the board sheet is hidden.
        BottomScrollChanged -> {
            keyboardController?.hide()
            selectBoardBottomSheetController.hide()
        }

        OpenBoardSheet -> {
            selectBoardBottomSheetController.show()
        }

        OpenMediaSheet -> {
            selectMediaBottomSheetController.show()
        }

        CloseMediaSheet -> {
            selectMediaBottomSheetController.hide()
        }
    }
}
