/*
 * Releases the field's focus and hides the keyboard before sending ClickClear to the view model,
 * so the field is no longer being edited when the clear arrives.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class EditNickFocusClearAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequester: State<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        focusRequester.value.freeFocus()
        // A null controller skips only the hide; ClickClear is still sent.
        keyboardController?.hide()
        viewModel.onAction(ClickClear)
    }
}
