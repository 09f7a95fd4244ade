package com.mimeza.fromm.fan.ui.home.more

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The more page's window.Fromm: opens links in the in-app browser or the device browser. Page
 * scripts call it on the WebView's JavaScript thread, so the work is posted to the main thread.
 */
class MoreJavascriptBridge(private val fragment: MoreFragment) {

    /** Opens [url] in the in-app browser. */
    @JavascriptInterface
    fun openInAppBrowser(url: String) {
        val activity = fragment.activity ?: return
        activity.runOnUiThread { fragment.navigator.open(activity, url) }
    }

    /** Opens [url] in the device's browser. */
    @JavascriptInterface
    fun openBrowser(url: String) {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
