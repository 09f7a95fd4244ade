package com.mimeza.fromm.core.platform.web

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics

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
