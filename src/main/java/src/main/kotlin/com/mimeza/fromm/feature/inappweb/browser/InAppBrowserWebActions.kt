package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import com.mimeza.fromm.core.platform.web.JsCallBuilder
import com.mimeza.fromm.core.platform.web.WebSingletonHolder
import com.mimeza.fromm.feature.inappweb.VideoDimensionCallback
import com.mimeza.fromm.feature.inappweb.WebViewContainer

/** Runs the WebView call or JavaScript function that each [BrowserViewEvent] asks for. */
internal suspend fun handleBrowserViewEvent(
    event: BrowserViewEvent,
    webViewContainer: WebViewContainer,
    context: Context,
) {
    return when (event) {
        NativeBack -> {
            // The back press goes to the page's nativeBack function. The null callback means any
            // result is ignored.
            webViewContainer.webView.evaluateJavascript(
                JsCallBuilder.buildScript("nativeBack"),
                null,
            )
        }

        Reload -> {
            webViewContainer.webView.reload()
        }

        is Post -> {
            val postType = event.postType
            // This cast throws ClassCastException if the key is not a String.
            val type = postType.key as String
            val postId = postType.idOrNull()
            webViewContainer.webView.evaluateJavascript(
                JsCallBuilder.buildScript(
                    "refreshPost",
                    type,
                    postId ?: WebSingletonHolder,
                ),
                null,
            )
        }

        is EditPost -> {
            val postType = event.type
            val type = postType.key as String
            val postId = event.postId
            val content = event.content
            val postIdOrNull = postType.idOrNull()
            val media = event.media
            // The script receives its arguments in exactly this order, with the empty string
            // holding a fixed slot between content and the id. Reordering them changes what
            // refreshEditPost gets.
            webViewContainer.webView.evaluateJavascript(
                JsCallBuilder.buildScript(
                    "refreshEditPost",
                    type,
                    postId,
                    content,
                    "",
                    postIdOrNull ?: WebSingletonHolder,
                    media,
                ),
                null,
            )
        }

        QueryVideoDimension -> {
            val callback = androidx.navigation.compose.r_2(context, 1)
            val scriptBuilder = JsCallBuilder.buildScript("getVideoDimension")
            // The dimensions arrive later through VideoDimensionCallback, not as a return value of
            // this call.
            webViewContainer.webView.evaluateJavascript(
                scriptBuilder,
                VideoDimensionCallback(callback),
            )
        }
    }
}
