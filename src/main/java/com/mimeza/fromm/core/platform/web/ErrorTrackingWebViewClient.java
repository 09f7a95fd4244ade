/*
 * Tracks whether a WebView load hit an error, and forwards page start, page finish and failure to
 * callbacks. onPageStarted clears the shared hasError flag, onReceivedError may set it, and
 * onPageFinished passes its value on, so the finish callback sees any matching error since the
 * latest start. Every received error is also recorded to Crashlytics as a WebViewError, whatever
 * its URL.
 */
package com.mimeza.fromm.core.platform.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function1;

public final class ErrorTrackingWebViewClient extends WebViewClient {
    public final WebStateCallback pageStartedCallback;
    public final Function1<Boolean, kotlin.Unit> pageFinishedCallback;
    public final WebStateCallback errorCallback;
    /**
     * Shared by the three overrides; it is meaningful only between a page start and the following
     * finish.
     */
    public boolean hasError;

    public ErrorTrackingWebViewClient(WebStateCallback pageStartedCallback, Function1<Boolean, kotlin.Unit> pageFinishedCallback, WebStateCallback errorCallback) {
        super();
        this.pageStartedCallback = pageStartedCallback;
        this.pageFinishedCallback = pageFinishedCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.pageFinishedCallback.invoke(this.hasError);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared before notifying so a previous page's failure does not carry into the new load's
        // result.
        this.hasError = false;
        this.pageStartedCallback.invoke();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // A null error or request falls back to 0, the text null and false, so the message is
        // always built.
        int errorCode = error != null ? error.getErrorCode() : 0;
        CharSequence description = error != null ? error.getDescription() : null;
        Uri requestUrl = request != null ? request.getUrl() : null;
        boolean forMainFrame = request != null ? request.isForMainFrame() : false;
        StringBuilder message = (new StringBuilder()).append("WebViewError ");
        // Fields are separated by spaces; for example code -2, description d, URL u and main frame
        // true give WebViewError -2 d u true.
        message.append(errorCode).append(" ").append(description).append(" ").append(requestUrl).append(" ").append(forMainFrame);
        crashlytics.recordException(new WebViewError(message.toString()));
        // Only errors on the service's own pages mark the page as failed.
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String urlText = url.toString();
                if (urlText != null) {
                    // The match is case sensitive and also fires for sub-resource requests, not
                    // only for the main frame.
                    if (kotlin.text.StringsKt.contains(urlText, ".webapp.example", false)) {
                        this.hasError = true;
                        this.errorCallback.invoke();
                    }
                }
            }
        }
    }
}
