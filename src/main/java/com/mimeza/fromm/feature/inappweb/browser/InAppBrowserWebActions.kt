package com.mimeza.fromm.feature.inappweb.browser

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.mimeza.fromm.core.platform.web.JsCallBuilder
import com.mimeza.fromm.core.platform.web.WebSingletonHolder
import com.mimeza.fromm.feature.inappweb.VideoDimensionCallback
import com.mimeza.fromm.feature.inappweb.WebViewContainer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import param.BroadcastLiveParam
import param.PlaybackLiveParam

/** Runs the WebView call or JavaScript function that each [BrowserViewEvent] asks for. */
internal suspend fun handleBrowserViewEvent(
    event: BrowserViewEvent,
    webViewContainer: WebViewContainer,
    context: Context,
) {
    when (event) {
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
            val postType = event.type
            // The board kind's key, e.g. "fan".
            val type = postType.type
            val postId = postType.boardId
            webViewContainer.webView.evaluateJavascript(
                JsCallBuilder.buildScript(
                    "refreshPost",
                    type,
                    postId ?: WebSingletonHolder.INSTANCE,
                ),
                null,
            )
        }

        is EditPost -> {
            val postType = event.type
            val type = postType.type
            val postId = event.postId
            val content = event.content
            val postIdOrNull = postType.boardId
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
                    postIdOrNull ?: WebSingletonHolder.INSTANCE,
                    media,
                ),
                null,
            )
        }

        QueryVideoDimension -> {
            // A landscape video turns the browser's activity to landscape; portrait leaves it.
            val callback = { isLandscape: Boolean ->
                if (isLandscape) (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            val scriptBuilder = JsCallBuilder.buildScript("getVideoDimension")
            // The dimensions arrive later through VideoDimensionCallback, not as a return value of
            // this call.
            webViewContainer.webView.evaluateJavascript(
                scriptBuilder,
                VideoDimensionCallback(callback),
            )
        }

        // The page's live action opens LiveActivity: the room on air in its playback, a new room in
        // the broadcast (set up there), its targets being who the page lets watch.
        is JoinLiveRoom -> {
            InAppBrowserCallback(context as InAppBrowserActivity, 3)
                .invoke(PlaybackLiveParam("", "", "", event.liveRoomId))
        }

        is CreateLiveRoom -> {
            // The new live's default title names its host and today (UTC).
            val today = SimpleDateFormat("yyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            val title = context.getString(R.string.my_live_default_title, event.nickname, today)
            InAppBrowserCallback(context as InAppBrowserActivity, 3)
                .invoke(BroadcastLiveParam("", "", title, false, false, event.liveAccessible, ""))
        }
    }
}
