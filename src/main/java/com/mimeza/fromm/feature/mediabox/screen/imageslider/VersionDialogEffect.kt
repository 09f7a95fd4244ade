/*
 * Maps the slider's dialog state to a dialog model and passes it to showDialog, filling the error
 * dialog's text from string resources.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import android.content.Context
import com.mimeza.fromm.feature.mediabox.R
import dialog.ErrorDialog
import dialog.NoDialog

suspend fun showVersionDialog(
    state: ImageSliderState2,
    context: Context,
    showDialog: (Any) -> Unit
) {
    // showDialog is called for every state, and NoDialogState produces NoDialog rather than
    // skipping the call.
    showDialog(
        when (state) {
            NoDialogState -> NoDialog
            com.mimeza.fromm.feature.mediabox.screen.imageslider.StatCollector -> ErrorDialog(
                title = context.getString(R.string.string_version_error_title),
                description = context.getString(R.string.string_warning_app_version_1),
                buttonText = context.getString(R.string.string_warning_app_version_2)
            )
        }
    )
}
