package com.mimeza.fromm.fan.ui.chat

import android.widget.Toast
import com.mimeza.fromm.fan.R
import tracker.ActivityTracker

object ToastUtils {
    /** The default error text as a toast over the current activity (none when no activity is shown). */
    fun errorToastText() {
        val activity = ActivityTracker.currentActivity() ?: return
        Toast.makeText(activity, R.string.default_error_msg, Toast.LENGTH_SHORT).show()
    }
}
