/*
 * Builds one dialog state per browser navigation event and hands it to showDialog in a single
 * call. Most branches are confirm-only dialogs built from ResourceText values. The permission and
 * storage denials also get a dismiss button. Those two and the retry dialog pass a
 * BrowserActionDispatcher, which routes the confirm click back to the view model. The when is an
 * expression, so every event needs a branch.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import ui.text.ResourceText

/** Shows the dialog [BrowserNavigationEvent] maps to; confirm actions route back to the ViewModel. */
internal suspend fun showDialogFor(
    event: BrowserNavigationEvent,
    viewModel: InAppBrowserViewModel,
    showDialog: (DialogState) -> Unit,
) {
    return showDialog(
        when (event) {
            // Unknown errors use the shared UnknownErrorContent instead of their own title and
            // body.
            ShowUnknownError -> {
                UnknownErrorContent()
            }

            ShowPermissionDenied -> {
                // Confirm dispatches code 6 to the view model; no dismiss handler is passed, only
                // dismiss text.
                CustomDialogContent(
                    title = ResourceText(2131952649),
                    body = ResourceText(2131952648),
                    confirmText = ResourceText(2131952647),
                    dismissText = ResourceText(2131952646),
                    onConfirmClick = BrowserActionDispatcher(viewModel, 6),
                )
            }

            // Shares its body, confirm and dismiss texts with the permission dialog; only the
            // title and the dispatched code (7 instead of 6) differ.
            ShowStorageDenied -> {
                CustomDialogContent(
                    title = ResourceText(2131952650),
                    body = ResourceText(2131952648),
                    confirmText = ResourceText(2131952647),
                    dismissText = ResourceText(2131952646),
                    onConfirmClick = BrowserActionDispatcher(viewModel, 7),
                )
            }

            // No onConfirmClick is passed, so this dialog's button is not wired to the view model
            // here.
            ShowConfirmExit -> {
                CustomDialogContent(
                    title = ResourceText(2131952655),
                    body = ResourceText(2131952656),
                    confirmText = ResourceText(2131952652),
                )
            }

            ShowLoadFailed -> {
                CustomDialogContent(
                    title = ResourceText(2131952675),
                    body = ResourceText(2131952674),
                    confirmText = ResourceText(2131952673),
                )
            }

            ShowSaveFailed -> {
                CustomDialogContent(
                    title = ResourceText(2131952668),
                    body = ResourceText(2131952667),
                    confirmText = ResourceText(2131952666),
                )
            }

            ShowUploadFailed -> {
                CustomDialogContent(
                    title = ResourceText(2131952671),
                    body = ResourceText(2131952670),
                    confirmText = ResourceText(2131952669),
                )
            }

            // Reuses the exit dialog's title and the upload-failure dialog's confirm text; only
            // the body is its own.
            ShowDeleteFailed -> {
                CustomDialogContent(
                    title = ResourceText(2131952655),
                    body = ResourceText(2131952654),
                    confirmText = ResourceText(2131952669),
                )
            }

            // The only confirm-only dialog that dispatches back to the view model, with code 8.
            ShowRetry -> {
                CustomDialogContent(
                    title = ResourceText(2131952661),
                    body = ResourceText(2131952660),
                    confirmText = ResourceText(2131952652),
                    onConfirmClick = BrowserActionDispatcher(viewModel, 8),
                )
            }

            // Differs from the delete-failure dialog only in its body text.
            ShowNetworkError -> {
                CustomDialogContent(
                    title = ResourceText(2131952655),
                    body = ResourceText(2131952653),
                    confirmText = ResourceText(2131952669),
                )
            }

            // Uses texts that no other branch here shares.
            ShowGenericError -> {
                CustomDialogContent(
                    title = ResourceText(2131952142),
                    body = ResourceText(2131952141),
                    confirmText = ResourceText(2131952140),
                )
            }
        },
    )
}
