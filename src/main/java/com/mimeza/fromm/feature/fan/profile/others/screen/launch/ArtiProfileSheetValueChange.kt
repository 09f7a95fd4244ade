package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Add sheet state change: hides the keyboard when the sheet closes and focuses the input when it expands.
 */
class ArtiProfileSheetValueChange(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester
) : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * Always returns true, so no sheet state change is refused; only keyboard and focus change
     * here.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        when (value) {
            ModalBottomSheetValue.Hidden -> {
                keyboardController?.hide()
                focusRequester.freeFocus()
            }
            // Only Hidden and Expanded change keyboard or focus; any other value such as
            // HalfExpanded leaves both as they are.
            ModalBottomSheetValue.Expanded -> {
                keyboardController?.show()
                focusRequester.requestFocus()
            }
            else -> {}
        }
        return true
    }
}
