/*
 * Turns each ReplyEvent into a dialog passed to showDialog. Four events build a
 * CustomDialogContent from string resources, ConnectionCheck shows UnknownErrorContent, and any
 * other event throws NoWhenBranchMatchedException. Dialogs with buttons that act get a
 * ReplyDispatchLambda built from the viewModel and an integer selector of 0, 1 or 2, so that the
 * choice is handed to the view model.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import ui.text.ResourceText

class ReplyScreenDialogEffectLambda(
    private val showDialog: (DialogState) -> Unit,
    private val viewModel: ReplyViewModel
) : suspend (ReplyEvent) -> Unit {
    override suspend fun invoke(event: ReplyEvent) {
        // Events are compared with ==, not by type, so each branch matches a single value.
        if (event == LoadSelectGoodbyeSceneUseCase) {
            showDialog.invoke(
                CustomDialogContent(
                    title = ResourceText(2131951868),
                    message = ResourceText(2131951867),
                    confirmText = ResourceText(2131951866)
                )
            )
        } else if (event == ConfirmDeleteReply) {
            // Confirm and dismiss each get their own ReplyDispatchLambda: selector 0 for confirm
            // and 1 for dismiss.
            showDialog.invoke(
                CustomDialogContent(
                    title = ResourceText(2131951938),
                    message = ResourceText(2131951937),
                    confirmText = ResourceText(2131951925),
                    dismissText = ResourceText(2131951854),
                    onConfirm = ReplyDispatchLambda(viewModel, 0),
                    onDismiss = ReplyDispatchLambda(viewModel, 1)
                )
            )
        } else if (event == ConnectionCheck) {
            showDialog.invoke(UnknownErrorContent())
        } else if (event == SetupState) {
            // This dialog has no title and no dismiss button, only a message and a confirm label.
            showDialog.invoke(
                CustomDialogContent(
                    message = ResourceText(2131951911),
                    confirmText = ResourceText(2131951912)
                )
            )
        } else {
            // Any value other than ReplyNotice that reaches this point throws, so each new
            // ReplyEvent value needs its own branch above.
            if (event != ReplyNotice) {
                throw NoWhenBranchMatchedException()
            }

            // Only confirm is wired here, with selector 2; this dialog has no dismiss text.
            showDialog.invoke(
                CustomDialogContent(
                    title = ResourceText(2131951942),
                    message = ResourceText(2131951941),
                    confirmText = ResourceText(2131951940),
                    onConfirm = ReplyDispatchLambda(viewModel, 2)
                )
            )
        }
    }
}
