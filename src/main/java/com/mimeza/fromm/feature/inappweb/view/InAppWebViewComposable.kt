/*
 * Replays InAppWebView for one WebView instance and hands the same view back on every invoke
 * rather than creating a new one.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class InAppWebViewComposable(
    private val webView: WebView,
    private val changed: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // The changed mask gets bit 0 set, so 0 becomes 1.
        InAppWebView(
            webView = webView,
            composer = composer,
            changed = updateChangedFlags(flags = changed or 1)
        )
    }
}
