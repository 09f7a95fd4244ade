/*
 * Submit path that releases focus and hides the keyboard before sending ClickSubmit, unlike
 * EditNickSubmitAction, which sends ClickSubmit alone.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class EditNickFocusSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequester: State<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        focusRequester.value.freeFocus()
        keyboardController?.hide()
        // The action is sent last, after focus and keyboard are dealt with.
        viewModel.onAction(ClickSubmit)
    }
}
