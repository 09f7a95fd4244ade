package com.mimeza.fromm.feature.inappweb

import android.app.Activity
import android.content.Intent
import javax.inject.Inject

/** What the in-app browser hands on to other screens. */
class InAppBrowserConfig @Inject constructor() {
    /** Offers the page's shared text to the chat apps through the system share sheet. */
    fun shareToChat(activity: Activity, payload: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, payload)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
