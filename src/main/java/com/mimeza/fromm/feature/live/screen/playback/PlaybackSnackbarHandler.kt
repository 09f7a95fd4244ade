/*
 * Maps each PlaybackEffect to a string resource and resolves the text with the context. The text
 * goes to showSnackBar wrapped in a SnackbarMessage.
 */
package com.mimeza.fromm.feature.live.screen.playback

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage

internal fun showPlaybackEffectMessage(
    effect: PlaybackEffect,
    context: Context,
    showSnackBar: (SnackbarMessage) -> Unit,
) {
    // string resource ids
    val messageId = when (effect) {
        // The when has no else, so a new PlaybackEffect subtype fails to compile until it gets an
        // id here.
        NetworkErrorEffect -> 2131952629
        ServerErrorEffect -> 2131952630

        ReportSuccessEffect -> 2131951812
        ReportFailedEffect -> 2131951811
        BlockSuccessEffect -> 2131951815
        BlockFailedEffect -> 2131951814

        PinOnEffect -> 2131951810
    }

    // getString throws Resources.NotFoundException if an id has no matching resource.
    val message = context.getString(messageId)

    showSnackBar(SnackbarMessage(message))
}
