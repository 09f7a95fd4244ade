/*
 * Turns a PlaybackIntent into a DialogState for showDialog. The dialogs' callbacks feed user
 * choices back through the view model's send. Those choices then re-enter the playback action
 * flow.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.State
import com.mimeza.fromm.common.compose.components.dialog.CustomDialog
import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import com.mimeza.fromm.feature.fan.profile.component.FanProfileDialogContent
import dialogs.BlockCaseDialog
import dialogs.CaseReportDialog
import dialogs.MessageDeleteDialog
import dialogs.TermsCheckDialog
import ui.text.ResourceText

/**
 * Builds exactly one dialog for each intent and hands it to showDialog. Any other intent throws, so
 * a new intent type needs a branch here.
 */
internal fun handlePlaybackIntent(
    intent: PlaybackIntent,
    viewModel: PlaybackActions,
    state: State<PlaybackState>,
    showDialog: (DialogState) -> Unit,
) {
    val dialog = when (intent) {
        // string resource ids
        ConfirmIntent -> CustomDialogContent(
            title = ResourceText(2131952622),
            body = ResourceText(2131952621),
            confirmText = ResourceText(2131952620)
        )
        is EmoticonIntent -> CustomDialog {
            // state.value is read inside the content lambda, so it reflects the playback state
            // whenever that lambda runs, not the state when the intent arrived.
            EmoticonSelectContainer(
                state = state.value,
                onEmojiSelect = { viewModel.send(EmoticonSelect(it)) }
            )
        }
        is FanProfileIntent -> CustomDialog {
            // Each profile click is forwarded unchanged to send.
            FanProfileDialogContent(
                onClick = {
                    viewModel.send(it)
                }
            )
        }
        is ReportIntent -> CaseReportDialog(viewModel::send)
        is BlockIntent -> BlockCaseDialog(viewModel::send)
        is DeleteIntent -> MessageDeleteDialog(viewModel::send)
        is TermsIntent -> TermsCheckDialog(viewModel::send)
        // UnknownErrorContent takes no callback, so this dialog sends nothing back to the view
        // model.
        UnknownErrorIntent -> UnknownErrorContent()
        else -> throw NoWhenBranchMatchedException()
    }

    // showDialog is reached only after a dialog is built, so a throwing branch never shows
    // anything.
    dialog.let(showDialog)
    Unit
}
