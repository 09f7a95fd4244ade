/*
 * Exposes methods that JavaScript in an in-app message page calls by name through the WebView
 * bridge. Calls that report to the SDK build an object from activity and the page's data, then
 * pass it to l_2.d.a. close and openUrl act on hostActivity instead, finishing it or starting
 * another activity from it.
 */
package com.ixvotor.webview.jsinterface

import android.content.Intent
import android.net.Uri
import com.ixvotor.a_2
import com.ixvotor.f_2
import com.ixvotor.h_2
import com.ixvotor.i
import com.ixvotor.l_2
import com.ixvotor.webview.IxvoTorInAppWebViewActivity
import com.ixvotor.webview.IxvoTorWebViewActivity
import app.ui.ComposeUtils
import json.jsonDispatch
import json.optionalJsonDispatch
import org.json.JSONObject

class IxvoTorInAppJavascriptInterface(
    val activity: IxvoTorInAppWebViewActivity,
    val messageId: String,
    val hostActivity: IxvoTorInAppWebViewActivity
) {
    @android.webkit.JavascriptInterface
    fun executeAction(actionId: String) {
        val projectId = a_2.h(activity, false)

        a_2.e(activity, false)
        l_2.a
    }

    /**
     * When l_2.c(activity) is false, an h_2 carrying hostActivity and forceRequest goes to
     * l_2.d.a. When it is true, the page is closed at once with code 10.
     */
    @android.webkit.JavascriptInterface
    fun requestPushPermission(forceRequest: Boolean) {
        when (l_2.c(activity)) {
            false -> {
                l_2.d.a(h_2(null, hostActivity, forceRequest))
            }
            true -> {
                close(10)
            }
        }
    }

    /**
     * Every call finishes hostActivity, including the one requestPushPermission makes.
     */
    @android.webkit.JavascriptInterface
    fun close(resultCode: Int) {
        hostActivity.finish()
    }

    @android.webkit.JavascriptInterface
    fun openUrl(url: String) {
        // Failures from parsing or starting are caught here, so a bad url makes the call do
        // nothing instead of throwing back into the bridge.
        try {
            val uri = Uri.parse(url)

            // The web view route below runs only when buildIntentForUrl returns null. A returned
            // intent that then fails to start is swallowed by the inner catch and does not fall
            // back.
            uri?.let { uri: Uri ->
                ComposeUtils.buildIntentForUrl(hostActivity, uri)?.let { appIntent: Intent ->
                    try {
                        appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        hostActivity.startActivity(appIntent)
                    } catch (_: Exception) {
                    }
                } ?: run {
                    // No app intent for this URL: open it in the SDK's web view activity
                    val scheme = uri.scheme
                    // Without an app intent, a url such as "mailto:x" or one with no scheme is
                    // dropped silently.
                    if (scheme == null ||
                        !(scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))
                    ) {
                        return@run
                    }
                    // With SINGLE_TOP and CLEAR_TOP, a IxvoTorWebViewActivity already in the
                    // task is reused instead of a second one being stacked. The raw url string,
                    // not the parsed uri, is passed as "load_url".
                    val intent = Intent(hostActivity, IxvoTorWebViewActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("load_url", url)
                    }
                    hostActivity.startActivity(intent)
                }
            }

        } catch (_: Exception) {
        }
    }

    @android.webkit.JavascriptInterface
    fun trackEvent(type: String, parameters: String?) {
        parameters.optionalJsonDispatch { jsonObject: JSONObject? ->
            l_2.d.a(i(activity, type, jsonObject))
        }
    }

    @android.webkit.JavascriptInterface
    fun setTags(jsonString: String) {
        jsonString.jsonDispatch { jsonObject: JSONObject ->
            l_2.d.a(f_2(jsonObject, activity))
        }
    }


}
