/*
 * Exposes methods that page JavaScript calls by name through the WebView bridge on the SDK's full
 * web view. User id, tags and events are wrapped in objects built from activity and sent through
 * l_2.d.a. openUrl loads only http or https addresses into the same webView. syncDeviceData
 * collects identifiers and hands them back to the page by calling a script function.
 */
package com.ixvotor.webview.jsinterface

import android.net.Uri
import android.webkit.WebView
import com.ixvotor.a_2
import com.ixvotor.f_2
import com.ixvotor.i
import com.ixvotor.l_2
import com.ixvotor.webview.IxvoTorWebViewActivity
import json.jsonDispatch
import json.optionalJsonDispatch
import org.json.JSONObject

class IxvoTorJavascriptInterface(val activity: IxvoTorWebViewActivity, val webView: WebView) {
    @android.webkit.JavascriptInterface
    fun setUserId(userId: String?) {
        // userId may be null and is passed on as is. Note that f_2 takes activity first here,
        // while setTags passes the JSON object first.
        l_2.d.a(f_2(activity, userId))
    }

    @android.webkit.JavascriptInterface
    fun setTags(jsonString: String) {
        jsonString.jsonDispatch { jsonObject: JSONObject ->
            l_2.d.a(f_2(jsonObject, activity))
        }
    }

    @android.webkit.JavascriptInterface
    fun openUrl(url: String) {
        if (!isWebUrl(url)) {
            return
        }
        // Bridge methods are not called on the UI thread, so loadUrl is posted to it through the
        // activity.
        activity.runOnUiThread {
            webView.loadUrl(url)
        }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = try {
            Uri.parse(url)?.scheme
        } catch (_: Exception) {
            // The elvis applies to the whole try expression, so a null scheme and a thrown
            // exception both return false.
            null
        } ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    @android.webkit.JavascriptInterface
    fun trackEvent(type: String, parameters: String?) {
        parameters.optionalJsonDispatch { jsonObject: JSONObject? ->
            l_2.d.a(i(activity, type, jsonObject))
        }
    }

    @android.webkit.JavascriptInterface
    fun syncDeviceData() {
        l_2.a
        // Each identifier is fetched in its own try. A failure is passed to a_2.m, that value
        // becomes null, and the other values are still sent.
        val projectId = try {
            a_2.h(activity, false)
        } catch (ex: Exception) {
            a_2.m(ex)
            null
        }

        val deviceId = try {
            a_2.e(activity, false)
        } catch (ex: Exception) {
            a_2.m(ex)
            null
        }

        val userId = try {
            a_2.l(activity)
        } catch (ex: Exception) {
            a_2.m(ex)
            null
        }

        val map = mapOf("projectId" to projectId, "platform" to "android", "deviceId" to deviceId, "userId" to userId)
        val json = JSONObject(map).toString()
        // The JSON object is a valid JavaScript literal, e.g.
        // IxvoTor.syncDeviceDataCallback({"platform":"android",...}).
        val javascriptString = "IxvoTor.syncDeviceDataCallback($json)"

        a_2.p("executed syncDeviceData from webView: $javascriptString")

        // webView.post runs the script on the view's UI thread. The null callback discards
        // whatever value the script returns.
        webView.post {
            webView.evaluateJavascript(javascriptString, null)
        }
    }
}
