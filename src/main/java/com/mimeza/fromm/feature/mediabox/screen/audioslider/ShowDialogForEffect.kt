/*
 * Turns an audio slider effect into a dialog and passes it to showDialog.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import android.content.Context
import dialog.Confirm
import dialog.Dialog
import dialog.NoConfirm

private suspend fun ShowDialogForEffect(effect: AudioSliderEffect, context: Context, showDialog: (Dialog) -> Unit) {

    // The when has no else branch, so it must cover every effect.
    val dialog = when (effect) {
        AudioSliderEffect.ShowDownloadErrorDialog -> Confirm(
            title = context.getString(R.string.audio_slider_alert_from_all_title_failed),
            description = context.getString(R.string.audio_slider_alert_from_all_desc_failed),
            confirmText = context.getString(R.string.audio_slider_alert_button_confirm)
        )

        // Hiding also goes through showDialog, with NoConfirm.
        AudioSliderEffect.HideDownloadErrorDialog -> NoConfirm
    }

    showDialog(dialog)
}
