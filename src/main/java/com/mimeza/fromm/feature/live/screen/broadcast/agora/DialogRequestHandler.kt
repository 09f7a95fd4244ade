/*
 * Builds the dialog content for a dialog request and hands it to the showDialog callback. Each
 * dialog's result is sent back by wrapping the value given to onEvent in DialogEvent and
 * dispatching it to the view model. This leaves the next step to the view model, not the dialog.
 * NoDialogRequest also reaches showDialog, with empty content, so the callback runs for every
 * request.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import androidx.compose.runtime.State
import com.mimeza.fromm.common.compose.components.dialog.ComposeDialogContent
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogContent
import com.mimeza.fromm.common.compose.components.dialog.EmptyDialogContent
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.ConfirmEndRequest
import com.mimeza.fromm.feature.live.screen.broadcast.ConfirmLeaveRequest
import com.mimeza.fromm.feature.live.screen.broadcast.ComposeRequest
import com.mimeza.fromm.feature.live.screen.broadcast.ComposeRequestAlt
import com.mimeza.fromm.feature.live.screen.broadcast.DialogRequest
import com.mimeza.fromm.feature.live.screen.broadcast.InfoRequest
import com.mimeza.fromm.feature.live.screen.broadcast.InputRequest
import com.mimeza.fromm.feature.live.screen.broadcast.NoDialogRequest
import com.mimeza.fromm.feature.live.screen.broadcast.SelectRequest
import com.mimeza.fromm.feature.live.screen.broadcast.WarningRequest
import kotlin.reflect.jvm.internal.impl.load.java.components.b_2
import uitext.StringResource

/**
 * Dialog 요청 처리
 */
internal fun showDialogForRequest(
    request: DialogRequest,
    viewModel: AgoraBroadcastViewModel,
	state: State<BroadcastState>,
    showDialog: (DialogContent) -> Unit
) {
    // The when is an expression, so every request type listed must produce a DialogContent. The
    // two confirm requests share the ConfirmDialogContent shape and differ only in their string
    // resources.
    val dialogContent = when (request) {
        is NoDialogRequest -> EmptyDialogContent()
        is ConfirmLeaveRequest -> ConfirmDialogContent(
            title = StringResource(R.string.dialog_title_confirm_leave),
            message = StringResource(R.string.dialog_message_confirm_leave),
            confirmText = StringResource(R.string.dialog_button_leave),
            cancelText = StringResource(R.string.dialog_button_cancel),
            onEvent = { viewModel.dispatch(DialogEvent(it)) }
        )
        is ConfirmEndRequest -> ConfirmDialogContent(
            title = StringResource(R.string.dialog_title_confirm_end),
            message = StringResource(R.string.dialog_message_confirm_end),
            confirmText = StringResource(R.string.dialog_button_end),
            cancelText = StringResource(R.string.dialog_button_cancel_end),
            onEvent = { viewModel.dispatch(DialogEvent(it)) }
        )
        is InputRequest -> b_2.n { viewModel.dispatch(DialogEvent(it)) }
        is WarningRequest -> b_2.h { viewModel.dispatch(DialogEvent(it)) }
        is SelectRequest -> b_2.o { viewModel.dispatch(DialogEvent(it)) }
        is InfoRequest -> b_2.l { viewModel.dispatch(DialogEvent(it)) }
        is ComposeRequest -> ComposeDialogContent { viewModel.dispatch(DialogEvent(it)) }
		is ComposeRequestAlt -> ComposeDialogContent { viewModel.dispatch(DialogEvent(it)) }
    }
    // Called once per request, after the content is chosen.
    showDialog(dialogContent)
}
