/*
 * Turns each LaunchSignal into a dialog content object and passes it to showDialog, which the
 * caller supplies. Button callbacks send LaunchAction values back through onViewAction, so a
 * user's choice in the dialog returns to the view model as a new action. Most texts are
 * ResourceText values. The block-fan body is built on the spot from context strings, because it
 * needs a coloured span.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.MessageDialogContent
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import ui.text.PlainText
import ui.text.ResourceText

fun ArtiProfileViewModel.showLaunchDialog(
    signal: LaunchSignal,
    errorPrimary: Color,
    context: Context,
    showDialog: (DialogState) -> Unit,
) {
    // This when has no else branch, so a new LaunchSignal subtype needs its own branch here or the
    // code will not compile.
    val dialog = when (signal) {
        is ShowCommonError -> MessageDialogContent(message = PlainText(signal.message))
        is UnknownErrorSignal -> UnknownErrorContent()
        // Confirm sends ConfirmUnfollow and cancel sends DismissFollowDialog, so both buttons
        // report back to the view model.
        ShowFollowCancelDialog -> CustomDialogContent(
            title = ResourceText(2131951678),
            body = ResourceText(2131951677),
            confirmText = ResourceText(2131951676),
            cancelText = ResourceText(2131951675),
            onConfirmClick = { onViewAction(LaunchAction.ConfirmUnfollow) },
            onCancelClick = { onViewAction(LaunchAction.DismissFollowDialog) },
        )

        // There is no title, and only the confirm button sends an action. It sends
        // DismissReportDialog.
        ShowReportCompleteDialog -> CustomDialogContent(
            body = ResourceText(2131951684),
            confirmText = ResourceText(2131951683),
            cancelText = ResourceText(2131951682),
            onConfirmClick = { onViewAction(LaunchAction.DismissReportDialog) }
        )

        // This dialog has no click callbacks, so neither button sends anything to the view model.
        ShowFollowDialog -> CustomDialogContent(
            title = ResourceText(2131951681),
            body = ResourceText(2131951680),
            confirmText = ResourceText(2131951679),
        )

        is ShowBlockFanDialog -> {
            // The first string is shown in errorPrimary, followed by a blank line and then an
            // unstyled second string.
            val annotatedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = errorPrimary
                    )
                ) {
                    append(context.getString(2131951687))
                }

                append("\n\n")
                append(context.getString(2131951688))
            }

            // The styled text goes in annotatedBody rather than body, so that its span styling is
            // kept.
            CustomDialogContent(
                title = ResourceText(2131951689),
                annotatedBody = annotatedString,
                confirmText = ResourceText(2131951686),
                cancelText = ResourceText(2131951685),
                onConfirmClick = { onViewAction(LaunchAction.ConfirmBlockFan) },
            )
        }
    }

    // showDialog is called exactly once per signal, with whichever content the when picked.
    showDialog(dialog)
}
