package com.mimeza.fromm.common.ui.window

import android.view.View

fun CommonUiActivity.setProgressVisible(value: Boolean) {
    with(progressBar) {
        if (value) {
            visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            visibility = View.GONE
        }
    }
}
