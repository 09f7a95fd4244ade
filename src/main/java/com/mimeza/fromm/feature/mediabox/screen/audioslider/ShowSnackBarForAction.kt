package com.mimeza.fromm.feature.mediabox.screen.audioslider

import android.content.Context

private suspend fun ShowSnackBarForAction(action: AudioSliderAction, context: Context, showSnackBar: (message: String) -> Unit) {

    // This when is exhaustive, so every AudioSliderAction needs a message string here.
    val snackBar = when (action) {
        FavoriteState -> context.getString(R.string.audio_slider_alert_0_desc)

        UnfavoriteState -> context.getString(R.string.audio_slider_alert_1_desc)
    }

    showSnackBar(snackBar)
}
