/*
 * Turns an EmoticonState into the dialog the settings screen should show and passes it to the
 * showDialog callback. Three states build a confirm/cancel dialog whose confirm action is a
 * MainActionHandler bound to the view model and an index (0, 1 or 2). The fourth state shows a
 * generic error dialog instead.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import ui.text.ResourceText

class FanChatSettingDialogHandler(
    private val showDialog: (DialogState) -> Unit,
    private val viewModel: FanChatSettingViewModel
) {

    fun handle(emoticonState: EmoticonState) {
        // The when is used as a value and has no else branch, so it must cover every
        // EmoticonState. Adding a subtype will not compile until a branch is added here.
        val dialogState = when (emoticonState) {
            ConfirmEffect -> CustomDialogContent(
                title = ResourceText(R.string.common_dialog_5),
                body = ResourceText(R.string.common_dialog_4),
                confirmText = ResourceText(R.string.common_dialog_3),
                cancelText = ResourceText(R.string.common_dialog_2),
                onConfirmClick = MainActionHandler(viewModel, 0)
            )

            // This dialog has no confirm action, so this case never reaches the view model.
            SendContext -> UnknownErrorContent()

            MediaItemHolder -> CustomDialogContent(
                title = ResourceText(R.string.common_dialog_17),
                body = ResourceText(R.string.common_dialog_16),
                confirmText = ResourceText(R.string.common_dialog_15),
                cancelText = ResourceText(R.string.common_dialog_14),
                onConfirmClick = MainActionHandler(viewModel, 1)
            )

            ResetEffect -> CustomDialogContent(
                title = ResourceText(R.string.common_dialog_19),
                body = ResourceText(R.string.common_dialog_18),
                confirmText = ResourceText(R.string.common_dialog_21),
                cancelText = ResourceText(R.string.common_dialog_20),
                onConfirmClick = MainActionHandler(viewModel, 2)
            )
        }
        showDialog(dialogState)
    }
}
