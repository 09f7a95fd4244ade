package com.mimeza.fromm.core.platform.web

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.inappweb.browser.CreateLiveRoom
import com.mimeza.fromm.feature.inappweb.browser.JoinLiveRoom
import org.json.JSONArray

class JsBridge(
    private val webView: CommonWebView,
) {

    /**
     * 웹 브라우저를 이용한 URL 열기
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webView.hostContext.startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 내부 브라우저를 이용한 URL 열기
     */
    @JavascriptInterface
    fun openInAppBrowser(url: String) {
        webView.dataStore.invoke(url)
    }

    /**
     * The page's live action for a room on air: the screen opens its playback.
     */
    @JavascriptInterface
    fun joinLiveRoom(channelId: String, liveRoomId: String, profileUrl: String, channelPath: String) {
        webView.actionListener.invoke(JoinLiveRoom(channelId, liveRoomId, profileUrl, channelPath))
    }

    /**
     * The page's live action for a new room: the screen opens the broadcast; [liveAccessible] is a
     * JSON array of who may watch it.
     */
    @JavascriptInterface
    fun createLiveRoom(
        channelId: String,
        profileUrl: String,
        nickname: String,
        hasMembership: Boolean,
        hasMessage: Boolean,
        liveAccessible: String,
        groupProfileArtiId: String?,
    ) {
        val accessible = JSONArray(liveAccessible).let { array -> List(array.length()) { array.getString(it) } }
        webView.actionListener.invoke(
            CreateLiveRoom(channelId, profileUrl, nickname, hasMembership, hasMessage, accessible, groupProfileArtiId)
        )
    }

    /**
     * 웹 페이지 로딩 완료
     */
    @JavascriptInterface
    fun pageLoadFinished() {
    }

    /**
     * 에러 뷰 표시
     */
    @JavascriptInterface
    fun showErrorView(reason: String) {
        FirebaseCrashlytics.getInstance().recordException(
            WebViewError(
                "showErrorView Interf $reason"
            )
        )
        webView.stateListener.invoke(CommonWebViewState.Error)
    }
}
