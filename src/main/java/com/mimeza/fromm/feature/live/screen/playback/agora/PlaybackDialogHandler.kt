/*
 * Builds the dialog content for a dialog request and passes it to showDialog, which is called once
 * per request. Four requests pass a ViewModelCallback over the view model, each with a different
 * integer, to members of b_2. The answer and comment report requests wrap composable lambdas in
 * ComposeDialogContent, and only the report request also receives the state delegate. The comments
 * error dialog is made from three text resources for title, description and confirm button.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.a_2

import com.mimeza.fromm.common.compose.components.dialog.ComposeDialogContent
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialogContent
import com.mimeza.fromm.common.compose.components.dialog.DialogContent
import com.mimeza.fromm.common.compose.components.dialog.EmptyDialogContent
import com.mimeza.fromm.feature.fan.profile.component.ProfileComposableLambdas
import com.mimeza.fromm.feature.live.screen.playback.AnswerDialog
import com.mimeza.fromm.feature.live.screen.playback.BlockUserDialog
import com.mimeza.fromm.feature.live.screen.playback.CommentReportDialog
import com.mimeza.fromm.feature.live.screen.playback.CommentsErrorDialog
import com.mimeza.fromm.feature.live.screen.playback.DeleteCommentDialog
import com.mimeza.fromm.feature.live.screen.playback.DialogRequest
import com.mimeza.fromm.feature.live.screen.playback.EmptyDialog
import com.mimeza.fromm.feature.live.screen.playback.FormLaunchDialog
import com.mimeza.fromm.feature.live.screen.playback.LeaveDialog
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreenState

import composable.ComposableLambdas

import kotlin.reflect.jvm.internal.impl.load.java.components.b_2

import resource.TextResource

internal suspend fun handleDialogRequest(
    dialogRequest: DialogRequest,
    viewModel: PlaybackViewModel,
    showDialog: (DialogContent) -> Unit,
    stateDelegate: State<PlaybackScreenState>,
) {
    val content = when (dialogRequest) {
        FormLaunchDialog -> b_2.l(ViewModelCallback(viewModel, 0))

        AnswerDialog -> ComposeDialogContent(
            composable = a_2(ProfileComposableLambdas(viewModel, 2), true, -596213332)
        )

        BlockUserDialog -> b_2.n(ViewModelCallback(viewModel, 2))

        LeaveDialog -> b_2.o(ViewModelCallback(viewModel, 1))

        CommentsErrorDialog -> ConfirmDialogContent(
            title = TextResource(2131952648),
            desc = TextResource(2131952647),
            confirmButtonText = TextResource(2131952646),
        )

        // An empty request still calls showDialog, with EmptyDialogContent, instead of skipping
        // the call.
        EmptyDialog -> EmptyDialogContent()

        DeleteCommentDialog -> b_2.h(ViewModelCallback(viewModel, 3))

        CommentReportDialog -> ComposeDialogContent(
            composable = a_2(ComposableLambdas(10, viewModel, stateDelegate), true, 822648234)
        )
    }
    showDialog(content)
}
