/*
 * Maps each snack bar event to a string resource id, resolves the text through the given context,
 * and shows it with the showSnackBar callback.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import android.content.Context

import com.mimeza.fromm.common.compose.components.snackbar.SnackBarData
import com.mimeza.fromm.feature.live.screen.playback.AnswerCopied
import com.mimeza.fromm.feature.live.screen.playback.AnswerEmpty
import com.mimeza.fromm.feature.live.screen.playback.CommentRemoved
import com.mimeza.fromm.feature.live.screen.playback.CommentUnblocked
import com.mimeza.fromm.feature.live.screen.playback.FormCompleted
import com.mimeza.fromm.feature.live.screen.playback.PlaybackSnackBarEvent
import com.mimeza.fromm.feature.live.screen.playback.QuestionRequested
import com.mimeza.fromm.feature.live.screen.playback.ReportCompleted

internal suspend fun handleSnackBarEvent(
    snackEvent: PlaybackSnackBarEvent,
    showSnackBar: (SnackBarData) -> Unit,
    context: android.content.Context,
) {
    // The when expression has no else branch, so every snack bar event type must map to an id here
    // or the code does not compile. The text is resolved through the context at the moment the
    // event is handled.
    val snackResId = when (snackEvent) {
        CommentRemoved -> 2131952655
        CommentUnblocked -> 2131952656
        AnswerEmpty -> 2131951822
        AnswerCopied -> 2131951828
        FormCompleted -> 2131951823
        ReportCompleted -> 2131951824
        QuestionRequested -> 2131951830
    }
    showSnackBar(SnackBarData(context.getString(snackResId)))
}
