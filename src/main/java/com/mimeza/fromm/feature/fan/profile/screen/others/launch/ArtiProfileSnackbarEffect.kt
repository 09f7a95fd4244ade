/*
 * Resolves a fixed string resource through context and passes it, wrapped in a SnackbarMessage, to
 * showSnackBar once per call.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage

fun showCopiedSnackbar(
    event: MessageCopiedEvent,
    context: Context,
    showSnackBar: (SnackbarMessage) -> Unit
) {
    showSnackBar(
        SnackbarMessage(
            context.getString(2131951692)
        )
    )
}
