/*
 * Shows the unknown-error dialog through the caller's showDialog callback and links the dialog's
 * action to OpenMedia on the view model.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent

internal suspend fun showUnknownErrorEffect(
    effect: TranslationViewModel.UnknownError,
    showDialog: (DialogState?) -> Unit,
    viewModel: TranslationViewModel
) {
    when (effect) {
        // The content's callback sends OpenMedia back through viewModel.action.
        TranslationViewModel.UnknownError -> showDialog(
            UnknownErrorContent { viewModel.action(TranslationAction.OpenMedia) }
        )
    }
}
