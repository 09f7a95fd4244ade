/*
 * Builds the dialog content that matches a chat room intent and passes it to showDialog.
 * Confirming the message-hide, batch-translation and block dialogs sends follow-up actions to
 * viewModel, and the batch dialog also reports a rejection. The remaining dialogs set no click
 * handlers here, and NoOp yields a generic unknown-error dialog.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import ui.text.ResourceText

private suspend fun showChatRoomDialog(
    intent: ChatRoomIntent,
    viewModel: FanChatRoomViewModel,
    showDialog: (DialogState) -> Unit,
) {
    // The when is an expression, so each branch must yield the content to show; MessageHide and
    // BatchTranslation wrap the original intent in the action they send.
    val dialog = when (intent) {
        is MessageHide -> CustomDialogContent(
            title = ResourceText(2131951874),
            body = ResourceText(2131951875),
            confirmText = ResourceText(2131951923),
            cancelText = ResourceText(2131951854),
            onConfirmClick = { viewModel.sendAction(ConfirmMessageHide(intent)) },
        )

        is BatchTranslation -> CustomDialogContent(
            title = ResourceText(2131951702),
            body = ResourceText(2131951701),
            confirmText = ResourceText(2131951703),
            cancelText = ResourceText(2131951700),
            onConfirmClick = { viewModel.sendAction(ConfirmBatch(intent)) },
            onCancelClick = { viewModel.sendAction(RejectBatch(intent)) },
        )

        // Confirming sends BlockArtistMessage; no cancel handler is passed.
        ConfirmBlock -> CustomDialogContent(
            title = ResourceText(2131951965),
            body = ResourceText(2131951964),
            confirmText = ResourceText(2131951963),
            cancelText = ResourceText(2131951962),
            onConfirmClick = { viewModel.sendAction(BlockArtistMessage) },
        )

        // The delete dialog and the search-state dialog share the same confirm text and set
        // neither a title nor click handlers.
        ConfirmDelete -> CustomDialogContent(
            body = ResourceText(2131951968),
            confirmText = ResourceText(2131951970),
        )

        ArtiSearchState -> CustomDialogContent(
            body = ResourceText(2131951969),
            confirmText = ResourceText(2131951970),
        )

        // The profile and notice dialogs have a title but no cancel text and no click handlers.
        ProfileState -> CustomDialogContent(
            title = ResourceText(2131952643),
            body = ResourceText(2131952644),
            confirmText = ResourceText(2131952642),
        )

        ShowNoticeDialog -> CustomDialogContent(
            title = ResourceText(2131951868),
            body = ResourceText(2131951867),
            confirmText = ResourceText(2131951866),
        )

        // NoOp has no text of its own and falls back to UnknownErrorContent.
        NoOp -> {
            UnknownErrorContent()
        }
    }

    // showDialog is called exactly once, whichever branch was taken.
    showDialog(dialog)
}
