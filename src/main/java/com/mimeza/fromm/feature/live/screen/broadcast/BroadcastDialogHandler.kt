/*
 * Turns each dialog-type broadcast effect into a DialogState and hands it to the caller's
 * showDialog callback. Each callback passed to a dialog sends one action back to the view model,
 * so the dialogs hold no logic of their own. The two overlay cases wrap BroadcastOverlayContent in
 * SharedDialogContent and read state.value only when that content lambda runs, not when the effect
 * is handled.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.runtime.State
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.SharedDialogContent
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import dialogs.blockDialog
import dialogs.deleteDialog
import dialogs.reportDialog
import dialogs.warningDialog
import text.TextResource

private fun handleDialogEffect(
    effect: BroadcastDialogEffect,
    viewModel: BroadcastViewModel,
    state: State<BroadcastViewModelState>,
    showDialog: (DialogState) -> Unit
) {
    // The when is used as an expression with no else branch, so every BroadcastDialogEffect case
    // must be listed, and a new case will not compile until it gets a branch here.
    val dialogState = when (effect) {
        ErrorEffect -> {
            UnknownErrorContent()
        }

        LeaveConfirmEffect -> {
            // string resource ids
            ConfirmDialogContent(
                title = TextResource(2131951805),
                body = TextResource(2131951804),
                confirmText = TextResource(2131951803),
                dismissText = TextResource(2131951802),
                onConfirmClick = { viewModel.handleAction(OnFinishScreen) }
            )
        }

        ReportEffect -> {
            reportDialog { viewModel.handleAction(OnReportConfirm) }
        }

        // Confirming the block dialog sends OnFinishScreen, the same action as confirming the
        // leave dialog, rather than a block-specific action.
        BlockEffect -> {
            blockDialog { viewModel.handleAction(OnFinishScreen) }
        }

        DeleteEffect -> {
            deleteDialog { viewModel.handleAction(OnDeleteConfirm) }
        }

        WarningEffect -> {
            warningDialog { viewModel.handleAction(OnWarningConfirm) }
        }

        SettingsEffect -> {
            SharedDialogContent {
                BroadcastOverlayContent(
                    state = state.value,
                    overlayType = BroadcastOverlayType.MESSAGE_MANAGE
                )
            }
        }

        SettingOverlayEffect -> {
            SharedDialogContent {
                BroadcastOverlayContent(
                    state = state.value,
                    overlayType = BroadcastOverlayType.SETTING
                )
            }
        }
    }

    showDialog(dialogState)
}
