package com.mimeza.fromm.feature.mediabox.screen.audioslider

import android.content.Context

private suspend fun ShowSnackBarForAction(action: AudioSliderAction, context: Context, showSnackBar: (message: String) -> Unit) {

    // Actions without a message string here show no snack bar.
    val snackBar = when (action) {
        FavoriteState -> context.getString(R.string.audio_slider_alert_0_desc)

        UnfavoriteState -> context.getString(R.string.audio_slider_alert_1_desc)

        else -> return
    }

    showSnackBar(snackBar)
}
