package com.mimeza.fromm.fan.ui.home.more

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.inappweb.InAppWebFeature

/**
 * The older home's web tabs' window.Fromm (the more tab, and the channel tab as its
 * ChannelJsInterface): opens links in the in-app browser of [navigator] or the device browser.
 * Page scripts call it on the WebView's JavaScript thread, so the work is posted to the main thread.
 */
class MoreJavascriptBridge(private val fragment: Fragment, private val navigator: () -> InAppWebFeature) {

    constructor(fragment: MoreFragment) : this(fragment, { fragment.navigator })

    /** Opens [url] in the in-app browser. */
    @JavascriptInterface
    fun openInAppBrowser(url: String) {
        val activity = fragment.activity ?: return
        activity.runOnUiThread { navigator().open(activity, url) }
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
